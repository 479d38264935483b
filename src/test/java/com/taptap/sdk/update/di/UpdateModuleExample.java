package com.taptap.sdk.update.di;

import com.taptap.sdk.initializer.api.Initializers;
import com.taptap.sdk.initializer.api.ModuleInitializer;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.koin.core.KoinApplication;
import org.koin.core.qualifier.QualifierKt;

/**
 * Does the TapTap SDK core's part for UpdateModule.kt (see README): loads the module into Koin and
 * prints the initializer registered under Initializers.UPDATE.
 */
public class UpdateModuleExample {
    @Test
    public void load() {
        Object initializer = KoinApplication.Companion.init()
                .modules(UpdateModuleFactory.INSTANCE.create())
                .getKoin()
                .get(JvmClassMappingKt.getKotlinClass(ModuleInitializer.class),
                        QualifierKt.named(Initializers.UPDATE), null);
        System.out.println("ModuleInitializer named " + Initializers.UPDATE + ": " + initializer);
    }
}
