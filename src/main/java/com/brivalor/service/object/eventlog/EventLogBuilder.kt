/*
 * A concrete builder that binds KKEventLogBuilder's self type to itself, with the event name
 * defaulting to empty.
 */
package com.brivalor.service.`object`.eventlog

class EventLogBuilder @JvmOverloads constructor(eventName: String = "") : KKEventLogBuilder<EventLogBuilder>(eventName)
