/*
 * Holds one segment as a Realm row identified by createdTimer, and flattens it into a Parcel and
 * back. writeToParcel writes the eight fields in a fixed order, the Parcel constructor reads them
 * back in that same order, and CREATOR is the entry point Android uses to rebuild the object. The
 * getters and setters only read and write the fields.
 */
package com.zalbetor.segmenttimer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One segment of a program: its 1-based order, run time and break time. Rows are kept by the
 * time they were created.
 */
public class Segment7Bean extends RealmObject implements Parcelable {

    private String name;
    private int order;
    private int timeMM;
    private int timeSS;
    private int breakMM;
    private int breakSS;
    /**
     * As the primary key, createdTimer decides which Realm row this bean is, so two beans with the
     * same value refer to the same row.
     */
    @PrimaryKey
    private long createdTimer;
    private long updateTimer;

    /**
     * Realm needs a public constructor without arguments to create its managed objects.
     */
    public Segment7Bean() {
    }

    /**
     * The reads must follow writeToParcel exactly. timeMM through breakSS are all ints, so
     * swapping two reads would not fail; it would silently swap the values. For example, a 3 min
     * 20 s run written as timeMM 3 and timeSS 20 would come back as 20 min 3 s.
     */
    protected Segment7Bean(Parcel in) {
        name = in.readString();
        order = in.readInt();
        timeMM = in.readInt();
        timeSS = in.readInt();
        breakMM = in.readInt();
        breakSS = in.readInt();
        createdTimer = in.readLong();
        updateTimer = in.readLong();
    }

    public static final Creator<Segment7Bean> CREATOR = new Creator<Segment7Bean>() {
        @Override
        public Segment7Bean createFromParcel(Parcel in) {
            return new Segment7Bean(in);
        }

        @Override
        public Segment7Bean[] newArray(int size) {
            return new Segment7Bean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeInt(timeMM);
        dest.writeInt(timeSS);
        dest.writeInt(breakMM);
        dest.writeInt(breakSS);
        dest.writeLong(createdTimer);
        dest.writeLong(updateTimer);
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getTimeMM() {
        return timeMM;
    }

    public void setTimeMM(int timeMM) {
        this.timeMM = timeMM;
    }

    public int getTimeSS() {
        return timeSS;
    }

    public void setTimeSS(int timeSS) {
        this.timeSS = timeSS;
    }

    public int getBreakMM() {
        return breakMM;
    }

    public void setBreakMM(int breakMM) {
        this.breakMM = breakMM;
    }

    public int getBreakSS() {
        return breakSS;
    }

    public void setBreakSS(int breakSS) {
        this.breakSS = breakSS;
    }

    public void setCreatedTimer(long createdTimer) {
        this.createdTimer = createdTimer;
    }

    public long getUpdateTimer() {
        return updateTimer;
    }

    public void setUpdateTimer(long updateTimer) {
        this.updateTimer = updateTimer;
    }
}
