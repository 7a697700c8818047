/*
 * Holds the supported bit-rate items in one public, mutable list field.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

/**
 * 支持的码率列表
 */
public class BitRateRes {
    public List<BitRateItem> list;
}
