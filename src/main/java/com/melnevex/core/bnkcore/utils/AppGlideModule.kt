/*
 * Empty subclass of Glide's AppGlideModule that adds no options of its own.
 */
package com.melnevex.core.bnkcore.utils



class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
