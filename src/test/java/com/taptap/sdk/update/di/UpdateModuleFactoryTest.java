/*
 * Builds a Koin application from UpdateModuleFactory's module and resolves ModuleInitializer under
 * the qualifier named Initializers.UPDATE, with no parameters. assertSame requires the very
 * UpdateModuleInstance object, not an equal one, so the module must register that singleton.
 */
package com.taptap.sdk.update.di;

import static org.junit.Assert.assertSame;

import com.taptap.sdk.initializer.api.Initializers;
import com.taptap.sdk.initializer.api.ModuleInitializer;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.koin.core.KoinApplication;
import org.koin.core.qualifier.QualifierKt;

public class UpdateModuleFactoryTest {
    @Test
    public void koinResolvesTheUpdateInitializerByName() {
        Object initializer = KoinApplication.Companion.init()
                .modules(UpdateModuleFactory.INSTANCE.create())
                .getKoin()
                .get(JvmClassMappingKt.getKotlinClass(ModuleInitializer.class),
                        QualifierKt.named(Initializers.UPDATE), null);
        assertSame(UpdateModuleInstance.INSTANCE, initializer);
    }
}
