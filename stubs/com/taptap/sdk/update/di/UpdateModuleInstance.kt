// Stand-in for the TapTap update module's initializer, which is not served here.
package com.taptap.sdk.update.di

import com.taptap.sdk.initializer.api.ModuleInitializer

object UpdateModuleInstance : ModuleInitializer
