// Stand-in for a missing part of the bririvan (Domob-style) ad SDK: VastModel, the VAST ad an ad response carries (inline creatives, end card, tracking).
package com.bririvan.global.sdk.c;

import com.bririvan.global.sdk.c0.OmVerificationParams;

import java.util.ArrayList;
import java.util.List;

public class VastModel {
    private final List<VastAd> ads = new ArrayList<>();

    public List<VastAd> getAds() {
        return ads;
    }

    public static class VastAd {
        private VastInline inline;

        public VastInline getInline() {
            return inline;
        }

        public VastAd setInline(VastInline inline) {
            this.inline = inline;
            return this;
        }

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

            public VastInline setCreatives(VastCreativeSet creatives) {
                this.creatives = creatives;
                return this;
            }

            public OmVerificationParams getOmVerificationParams() {
                return omVerificationParams;
            }

            public VastInline setOmVerificationParams(OmVerificationParams params) {
                this.omVerificationParams = params;
                return this;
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

                    public VastCreative setLinear(VastLinear linear) {
                        this.linear = linear;
                        return this;
                    }

                    public VastNonLinear getNonLinear() {
                        return nonLinear;
                    }

                    public VastCreative setNonLinear(VastNonLinear nonLinear) {
                        this.nonLinear = nonLinear;
                        return this;
                    }

                    public static class VastLinear {
                        private VastLinearMedia media;

                        public VastLinearMedia getMedia() {
                            return media;
                        }

                        public VastLinear setMedia(VastLinearMedia media) {
                            this.media = media;
                            return this;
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

                            public VastLinearMedia setHtml(String html) {
                                this.html = html;
                                return this;
                            }

                            public String getImageUrl() {
                                return imageUrl;
                            }

                            public VastLinearMedia setImageUrl(String imageUrl) {
                                this.imageUrl = imageUrl;
                                return this;
                            }

                            public String getClickUrl() {
                                return clickUrl;
                            }

                            public VastLinearMedia setClickUrl(String clickUrl) {
                                this.clickUrl = clickUrl;
                                return this;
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

                        public VastNonLinear setResources(VastNonLinearResources resources) {
                            this.resources = resources;
                            return this;
                        }

                        public VastNonLinearClickThrough getClickThrough() {
                            return clickThrough;
                        }

                        public VastNonLinear setClickThrough(VastNonLinearClickThrough clickThrough) {
                            this.clickThrough = clickThrough;
                            return this;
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
