/*
 * A banner callback type that adds nothing to BaseAdListener.
 */
package com.homework.alrato.banner

import com.homework.alrato.core.BaseAdListener

interface BannerListener: BaseAdListener {}
