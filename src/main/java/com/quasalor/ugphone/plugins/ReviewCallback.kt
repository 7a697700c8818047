package com.quasalor.ugphone.plugins

/**
 * Told the outcome of a review request made through PluginsApi.requestReview.
 */
interface ReviewCallback
