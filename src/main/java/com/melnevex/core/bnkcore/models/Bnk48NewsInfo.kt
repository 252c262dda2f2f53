/*
 * Empty class with no members; its instances hold no data.
 */
package com.melnevex.core.bnkcore.models

class Bnk48NewsInfo
