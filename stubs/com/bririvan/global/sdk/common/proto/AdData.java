// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: AdData, the bid response of an ad request (a plain class in place of the generated message).
package com.bririvan.global.sdk.common.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdData {
    private AdData() {
    }

    /** An API framework a bid supports (number as in OpenRTB). */
    public enum APIFramework {
        OMID_1(7);

        private final int number;

        APIFramework(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public static final class BidResponse {
        private BidResponse() {
        }

        public static final class SeatBid {
            private SeatBid() {
            }

            public static final class Bid {
                private final String id;
                private final double price;
                private final String burl;
                private final List<Integer> apiValues;

                private Bid(Builder b) {
                    this.id = b.id;
                    this.price = b.price;
                    this.burl = b.burl;
                    this.apiValues = Collections.unmodifiableList(new ArrayList<>(b.apiValues));
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public String getId() {
                    return id;
                }

                public double getPrice() {
                    return price;
                }

                /** The billing URL, called when the ad is billed. */
                public String getBurl() {
                    return burl;
                }

                public List<Integer> getApiValueList() {
                    return apiValues;
                }

                /**
                 * Unlike a generated protobuf builder, which has a setter for every field, this
                 * stub sets only id and price, so every Bid built here has an empty burl and an
                 * empty api value list.
                 */
                public static final class Builder {
                    private String id = "";
                    private double price;
                    private String burl = "";
                    private final List<Integer> apiValues = new ArrayList<>();

                    public Builder setId(String value) {
                        // Null becomes an empty id in this stub, whereas a generated protobuf
                        // setter throws NullPointerException.
                        this.id = value == null ? "" : value;
                        return this;
                    }

                    public Builder setPrice(double value) {
                        this.price = value;
                        return this;
                    }

                    public Bid build() {
                        return new Bid(this);
                    }
                }
            }
        }
    }
}
