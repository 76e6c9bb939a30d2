/*
 * Lists Android BLE scan results as rows showing a rank icon, the device name, a divider and a
 * signal icon. The ScanResult list is held by reference from the caller, so each bind sees its
 * current contents. Each bind calls ItemViewHolder.setData and routes a tap to the listener's
 * onItemClick with the result's BluetoothDevice. No connection state is shown.
 */
package com.zalbetor.segmenttimer.adapter;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.listener.OnBluetoothClickListener;

import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.ItemViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * Read on every bind and count, so the row count follows its size.
     */
    List<ScanResult> mEquipmentBeanList;
    OnBluetoothClickListener mListener;

    public EquipmentAdapter(Context context, List<ScanResult> scanResults, OnBluetoothClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mEquipmentBeanList = scanResults;
        mListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_equipment, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Final so that the click handler reports the device of the row it was bound for.
        final ScanResult bean = mEquipmentBeanList.get(position);
        holder.setData(position, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the BluetoothDevice from the scan, not the ScanResult, so the signal
                // data does not reach the listener.
                mListener.onItemClick(bean.getDevice());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (mEquipmentBeanList != null && mEquipmentBeanList.size() > 0) {
            return mEquipmentBeanList.size();
        }
        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_equipment_order)
        ImageView order;

        @BindView(R.id.item_equipment_name)
        TextView name;

        @BindView(R.id.item_equipment_line)
        View line;

        @BindView(R.id.item_equipment_signal)
        ImageView signal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, ScanResult bean) {
            name.setText(bean.getDevice().getName());

            if (position == mEquipmentBeanList.size() - 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // Positions 0 and 1 have their own images; all later rows use the third.
            switch (position) {
                case 0:
                    order.setImageResource(R.mipmap.order1);
                    break;

                case 1:
                    order.setImageResource(R.mipmap.order2);
                    break;

                default:
                    order.setImageResource(R.mipmap.order3);
                    break;
            }

            // Same 12 dB steps as BleAdapter, but the scale starts twelve dB higher. For example,
            // -50 gives signal_4 here, while BleAdapter shows signal_5 for it since -50 >= -53.
            // Any value under -89 gets signal_1.
            int rssi = bean.getRssi();
            if (rssi >= -41) {
                signal.setImageResource(R.mipmap.signal_5);
            } else if (rssi >= -53 && rssi <= -42) {
                signal.setImageResource(R.mipmap.signal_4);
            } else if (rssi >= -65 && rssi <= -54) {
                signal.setImageResource(R.mipmap.signal_3);
            } else if (rssi >= -77 && rssi <= -66) {
                signal.setImageResource(R.mipmap.signal_2);
            } else if (rssi >= -89 && rssi <= -78) {
                signal.setImageResource(R.mipmap.signal_1);
            } else {
                signal.setImageResource(R.mipmap.signal_1);
            }
        }
    }
}
