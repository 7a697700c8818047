/*
 * Immutable value pairing an event and a reason with a count; equality includes the count, so
 * records that differ only in count are not equal.
 */
package ru.ok.tracer.base.drop

class DropRecord(
    val event: String,
    val reason: String,
    val count: Int
) {
    /**
     * Builds a new record rather than changing this one, e.g. count 3 with i = 2 gives a record
     * with count 5.
     */
    fun plusCount(i: Int): DropRecord {
        return DropRecord(event, reason, count + i)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is DropRecord
                && event == other.event
                && reason == other.reason
                && count == other.count
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = 31 * result + reason.hashCode()
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return "DropRecord(event='$event', reason='$reason', count=$count)"
    }
}
