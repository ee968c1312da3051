/*
 * Makes ids in two ways. generateViewId packs the millisecond clock and a 12-bit sequence into one
 * long, using static state guarded by the class lock. generateUUID returns a random 32-character
 * hex string.
 */
package com.eltavel.nursingcarenewserver.utils;

import java.util.UUID;

/**
 * 唯一编号生成
 */
public class UniqueKeyGenerator {

    /**
     * Bits of the per-millisecond sequence. Up to 4096 ids per millisecond; beyond that the
     * generator waits for the next millisecond.
     */
    private static final int SEQUENCE_BITS = 12;

    private static final long SEQUENCE_MASK = (1L << SEQUENCE_BITS) - 1;

    private static long lastTimestamp = -1L;

    private static long sequence = 0L;

    /**
     * 数字型业务编号(viewId)：毫秒时间戳左移后加毫秒内序号，在本进程内递增且不重复
     */
    public static synchronized Long generateViewId() {
        long timestamp = System.currentTimeMillis();
        // A clock reading equal to or behind the last one reuses lastTimestamp, so ids keep
        // increasing even if the clock steps back. For example, three calls within millisecond t
        // give (t<<12)|0, (t<<12)|1 and (t<<12)|2.
        if (timestamp <= lastTimestamp) {
            timestamp = lastTimestamp;
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // After 4095 the sequence wraps to 0, so the id moves to the next millisecond and the
            // thread yields until the clock reaches it.
            if (sequence == 0) {
                timestamp = lastTimestamp + 1;
                while (System.currentTimeMillis() < timestamp) {
                    Thread.yield();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return (timestamp << SEQUENCE_BITS) | sequence;
    }

    /**
     * 32位无横线UUID
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
