/*
 * Holds one shared delay constant of 3000 milliseconds.
 */
package com.quasalor.ugphone.ads

class Constants {

    companion object{
        const val DELAY_MILLIS:Long = 3000
    }
}
