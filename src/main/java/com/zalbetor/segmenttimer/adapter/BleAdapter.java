/*
 * Shows a list of FastBle BleDevice entries as rows, each with a rank icon, the device name, a
 * divider and a signal-strength icon. The caller's list is stored by reference, so changes to it
 * show up on the next bind. onBindViewHolder hands each row to ItemViewHolder.setData and sends a
 * tap to the listener's connect call with that row's device. Devices that BleManager reports as
 * connected are drawn in green.
 */
package com.zalbetor.segmenttimer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.zalbetor.segmenttimer.R;
import com.zalbetor.segmenttimer.listener.OnBluetoothClickListener;

import java.util.List;

public class BleAdapter extends RecyclerView.Adapter<BleAdapter.ItemViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * Shared with the caller; getItemCount and setData both read its current size.
     */
    List<BleDevice> mEquipmentBeanList;
    OnBluetoothClickListener mListener;

    public BleAdapter(Context context, List<BleDevice> bleDevices, OnBluetoothClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mEquipmentBeanList = bleDevices;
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
        // Final so that the click listener below keeps the device of the row it was bound for.
        final BleDevice bean = mEquipmentBeanList.get(position);
        holder.setData(position, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the BleDevice itself, not the Android device inside it.
                mListener.connect(bean);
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

        @BindView(R.id.item_equipment_signal_des)
        TextView signalDes;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row in this order: name and colours, divider, rank icon by position, then
         * signal icon from RSSI.
         */
        public void setData(int position, BleDevice bean) {
            name.setText(bean.getDevice().getName());
            // Connected devices get a " (default)" suffix and green name and signal text. Others
            // are set back to white, which matters because a recycled holder keeps the colours of
            // its previous row.
            if (BleManager.getInstance().isConnected(bean)) {
                name.setText(bean.getDevice().getName() + " (default)");
                name.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                signalDes.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            } else {
                name.setText(bean.getDevice().getName());
                name.setTextColor(Color.WHITE);
                signalDes.setTextColor(Color.WHITE);
            }
            if (position == mEquipmentBeanList.size() - 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // Positions 0 and 1 get their own icons; every later row shares the third.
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

            // RSSI in dBm maps to five bars in 12 dB steps. For example, -70 falls in -77..-66 and
            // shows signal_3, and anything below -100 still shows signal_1. Because RSSI is an
            // int, the ranges leave no gaps.
            int rssi = bean.getRssi();
            if (rssi >= -53) {
                signal.setImageResource(R.mipmap.signal_5);
            } else if (rssi >= -65 && rssi <= -54) {
                signal.setImageResource(R.mipmap.signal_4);
            } else if (rssi >= -77 && rssi <= -66) {
                signal.setImageResource(R.mipmap.signal_3);
            } else if (rssi >= -89 && rssi <= -78) {
                signal.setImageResource(R.mipmap.signal_2);
            } else if (rssi >= -100 && rssi <= -90) {
                signal.setImageResource(R.mipmap.signal_1);
            } else {
                signal.setImageResource(R.mipmap.signal_1);
            }
        }
    }
}
