package com.quasalor.ugphone.google;

public final class R {
  private R() {}
}
