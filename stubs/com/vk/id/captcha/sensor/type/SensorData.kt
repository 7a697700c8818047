// Stand-in for the VK ID sign-in SDK (com.vk.id): SensorData, one batch of sensor readings a SensorCollector delivers.
package com.vk.id.captcha.sensor.type

interface SensorData
