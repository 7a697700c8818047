/*
 * Gson target holding a count and a list of OrderItem entries in public fields.
 */
package com.quasalor.ugphone.api.response;

import java.util.List;

public class OrderRes {
  public Integer count;
  public List<OrderItem> list;
}
