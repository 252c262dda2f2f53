/*
 * Mutable holder that pairs a camera label string with its camera API string.
 */
package com.melnevex.core.bnkcore.flow.schedule.items

class TheaterLiveCameraItem(var camera: String, var cameraApi: String)
