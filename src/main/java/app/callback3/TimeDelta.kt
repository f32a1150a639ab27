package app.callback3

/** The server clock offset in milliseconds, kept in LuvdaHelpers.timeOffset. */
var timeDelta: Long
    get() = LuvdaHelpers.timeOffset
    set(value) {
        LuvdaHelpers.timeOffset = value
    }
