package com.homework.abtest.interf

/**
 * The parameters the AB SDK itself adds to a request (set in AbTestConst.abInternalParams); AbTest
 * counts as set up once it and the app's AbCustomParams are there.
 */
interface AbInternalParams
