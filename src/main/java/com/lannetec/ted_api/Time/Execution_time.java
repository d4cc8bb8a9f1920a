package com.lannetec.ted_api.Time;

/**
 * 执行时间
 */
public class Execution_time {
}
