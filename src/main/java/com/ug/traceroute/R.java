package com.ug.traceroute;

public final class R {
  private R() {
    super();
  }
}
