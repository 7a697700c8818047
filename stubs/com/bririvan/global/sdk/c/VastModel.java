// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: VastModel, the VAST ad an ad response carries (inline creatives, end card, tracking).
package com.bririvan.global.sdk.c;

import com.bririvan.global.sdk.c0.OmVerificationParams;

import java.util.ArrayList;
import java.util.List;

public class VastModel {
    public static class VastAd {
        public static class VastInline {
            private final List<String> impressions = new ArrayList<>();
            private VastCreativeSet creatives;
            private OmVerificationParams omVerificationParams;

            public List<String> getImpressions() {
                return impressions;
            }

            public VastCreativeSet getCreatives() {
                return creatives;
            }

            public OmVerificationParams getOmVerificationParams() {
                return omVerificationParams;
            }

            public static class VastCreativeSet {
                private final List<VastCreative> creativeList = new ArrayList<>();

                public List<VastCreative> getCreativeList() {
                    return creativeList;
                }

                public static class VastCreative {
                    private VastLinear linear;
                    private VastNonLinear nonLinear;

                    public VastLinear getLinear() {
                        return linear;
                    }

                    public VastNonLinear getNonLinear() {
                        return nonLinear;
                    }

                    public static class VastLinear {
                        private VastLinearMedia media;

                        public VastLinearMedia getMedia() {
                            return media;
                        }

                        /** The end card (HTML or image with its click URL) and its tracking events. */
                        public static class VastLinearMedia {
                            private String html;
                            private String imageUrl;
                            private String clickUrl;
                            private VastTrackingEvents trackingEvents = new VastTrackingEvents();

                            public String getHtml() {
                                return html;
                            }

                            public String getImageUrl() {
                                return imageUrl;
                            }

                            public String getClickUrl() {
                                return clickUrl;
                            }

                            public VastTrackingEvents getTrackingEvents() {
                                return trackingEvents;
                            }

                            public static class VastTrackingEvents {
                                private final List<VastTrackingEvent> events = new ArrayList<>();

                                public List<VastTrackingEvent> getEvents() {
                                    return events;
                                }

                                public static class VastTrackingEvent {
                                    private final String event;
                                    private final String url;

                                    public VastTrackingEvent(String event, String url) {
                                        this.event = event;
                                        this.url = url;
                                    }

                                    public String getEvent() {
                                        return event;
                                    }

                                    public String getUrl() {
                                        return url;
                                    }
                                }
                            }
                        }
                    }

                    public static class VastNonLinear {
                        private VastNonLinearResources resources;
                        private VastNonLinearClickThrough clickThrough;

                        public VastNonLinearResources getResources() {
                            return resources;
                        }

                        public VastNonLinearClickThrough getClickThrough() {
                            return clickThrough;
                        }

                        public static class VastNonLinearResources {
                            private final List<VastStaticResource> staticResources = new ArrayList<>();

                            public List<VastStaticResource> getStaticResources() {
                                return staticResources;
                            }

                            /** One playback-event tracking URL (event names as in VAST: start, firstQuartile, mute, ...). */
                            public static class VastStaticResource extends VastLinear.VastLinearMedia.VastTrackingEvents.VastTrackingEvent {
                                public VastStaticResource(String event, String url) {
                                    super(event, url);
                                }
                            }
                        }

                        public static class VastNonLinearClickThrough {
                            private final String url;
                            private final String tracking;

                            public VastNonLinearClickThrough(String url, String tracking) {
                                this.url = url;
                                this.tracking = tracking;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String getTracking() {
                                return tracking;
                            }
                        }
                    }
                }
            }
        }
    }
}
