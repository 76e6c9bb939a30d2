/*
 * Shared constants, declared as interface fields, so each one is implicitly public, static and
 * final and can be used as K.NAME. The file holds a default device name, four timer status codes,
 * the UUID strings of one BLE service and its characteristics, an argument key, and command
 * strings written as hex digits. The mode-setting commands share one prefix and differ only in
 * their last two digits, and so do each on/off pair. Changing a command's text changes what is
 * sent wherever it is used.
 */
package com.zalbetor.segmenttimer.key;

public interface K {

    String DEFALUT_NAME = "Bluetooth Segment";

    /**
     * The four status codes are distinct: stop is 0, start is 1, pause is 2, and reset is the only
     * negative one at -1.
     */
    int STATUS_START = 1;
    int STATUS_PAUSE = 2;
    int STATUS_STOP = 0;
    int STATUS_RESET = -1;

    /**
     * The three UUIDs differ only in the last digit of their first group, so a one-digit slip
     * would address a different service or characteristic.
     */
    String SERVICE_UUID = "6e400004-b5a3-f393-e0a9-e50e24dcca9e";
    String READ_CHARACTERISTIC_UUID = "6e400005-b5a3-f393-e0a9-e50e24dcca9e";
    String WRITE_CHARACTERISTIC_UUID = "6e400006-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * This is the standard Bluetooth UUID of the client characteristic configuration descriptor.
     */
    String UUID_CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * This is a plain key string, so every writer and reader of the argument must use the same
     * constant.
     */
    String ARG_ITEM = "arg_item";

    // 蓝牙连接命令
    String INSTRUCT_BLE_CONNECTING = "000001";
    // 获得当前时间命令
    String INSTRUCT_GET_DATE = "010002";
    // 设置当前时间命令
    String INSTRUCT_SET_DATE = "080001";
    // 获得倒计时命令
    String INSTRUCT_GET_COUNT_DOWN = "010008";
    // 设置倒计时命令
    String INSTRUCT_SET_COUNT_DOWN = "030007";
    // 获得计时器命令
    String INSTRUCT_GET_COUNT_UP = "01000A";
    // 重置计时器命令
    String INSTRUCT_RESET_COUNT_UP = "0300090000";
    // 获取分段进度器命令
    String INSTRUCT_GET_SEGMENT_TIMER = "010006";
    // 设置分段进度器命令
    String INSTRUCT_SET_SEGMENT_TIMER = "060005";
    // 获取设置命令
    String INSTRUCT_GET_SETTING = "010004";
    // 设置参数命令
    String INSTRUCT_SET_SETTING = "060003";
    // 设置密码命令
    String INSTRUCT_SET_PASSWORD = "05000B";
    // 获得密码命令
    String INSTRUCT_GET_PASSWORD = "01000C";
    // 清除数据
    String INSTRUCT_CLEAR_DATA = "01000D";
    // 断开蓝牙连接
    String INSTRUCT_DISCONNECT = "010010";
    // 得到当前模式
    String INSTRUCT_GET_MODE = "01000F";
    // 设置当前模式分段进度器
    String INSTRUCT_SET_MODE_SEGMENT_TIMER = "02000E00";
    // 设置当前模式倒计时
    String INSTRUCT_SET_MODE_COUNT_DOWN = "02000E01";
    // 设置当前模式计时器
    String INSTRUCT_SET_MODE_COUNT_UP = "02000E02";
    // 设置当前模式时钟
    String INSTRUCT_SET_MODE_CLOCK = "02000E03";
    // 设置当前模式记分牌
    String INSTRUCT_SET_MODE_SCORE_BOARD = "02000E04";
    // 设置记分牌命令
    String INSTRUCT_SET_SCORE_BOARD = "0B0014";
    // 得到记分牌命令
    String INSTRUCT_GET_SCORE_BOARD = "010015";
    // 开启分段进度器
    String INSTRUCT_TURN_SEGMENT_TIMER_ON = "02001102";
    // 关闭分段进度器
    String INSTRUCT_TURN_SEGMENT_TIMER_OFF = "02001100";
    // 开始计时器
    String INSTRUCT_TURN_COUNT_UP_ON = "02001302";
    // 关闭计时器
    String INSTRUCT_TURN_COUNT_UP_OFF = "02001300";
    // 开始倒计时器
    String INSTRUCT_TURN_COUNT_DOWN_ON = "02001202";
    // 关闭倒计时器
    String INSTRUCT_TURN_COUNT_DOWN_OFF = "02001200";
}
