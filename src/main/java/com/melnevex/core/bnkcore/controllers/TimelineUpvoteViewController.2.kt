package com.melnevex.core.bnkcore.controllers

/**
 * File-private, so these names never clash with the identical keys in UpvoteViewController.kt.
 */
private val COUNT = "count"

private val CURREN_COUNT = "current_count"

private val IS_PRESS = "is_press"

private val RANDOM_COLO = "random_color"

private val INTERVAL = "interval"
