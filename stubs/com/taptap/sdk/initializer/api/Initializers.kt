// Stand-in for the TapTap SDK core's initializer API, which is not served here.
package com.taptap.sdk.initializer.api

/** Names under which the SDK core looks up each module's initializer. */
object Initializers {
    const val UPDATE = "update"
}

/** What a module registers for the SDK core to load. */
interface ModuleInitializer
