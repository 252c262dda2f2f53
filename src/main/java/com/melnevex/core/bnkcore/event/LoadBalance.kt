/*
 * Field-less class whose instances carry no data beyond their type.
 */
package com.melnevex.core.bnkcore.event

class LoadBalance
