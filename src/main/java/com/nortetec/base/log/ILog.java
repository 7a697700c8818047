package com.nortetec.base.log;

/**
 * Common type of the SDK's pluggable loggers (IBaseLog adds the typed methods, BaseLog the type
 * filter).
 */
public interface ILog {
}
