package com.quasalor.ugphone.api.service

import com.quasalor.ugphone.api.ServiceFactory

/**
 * The suspend services go through createPlainService: the LiveData adapter of createService
 * accepts only LiveData return types.
 */
fun createEventUpdateService(): EventUpdateNoLiveDataService =
    ServiceFactory.createPlainService(EventUpdateNoLiveDataService::class.java)

/**
 * Built like the event service, with createPlainService rather than createService.
 */
fun createGroupDeviceService(): GroupDeviceService =
    ServiceFactory.createPlainService(GroupDeviceService::class.java)
