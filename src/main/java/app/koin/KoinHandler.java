/*
 * Contract for running a Koin container. It starts it, returns the Koin instance (nullable from
 * getRootScopeOrNull, non-null from get), loads and unloads modules one at a time or as lists, and
 * declares or registers a KoinApplication.
 */
package app.koin;

import java.util.List;

import kotlin.Unit;

import functional.Function1;

import org.koin.core.module.Module;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public interface KoinHandler {
    void start();
    @Nullable2
    Koin getRootScopeOrNull();
    void loadModules(@NotNull List<Module> modules);
    void unloadModule(@NotNull Module module);
    void unloadModules(@NotNull List<Module> modules);
    void loadModule(@NotNull Module module);
    @NotNull
    KoinApplication declareScope(@NotNull Function1<? super KoinApplication, Unit> declaration);
    @NotNull
    Koin get();
    @NotNull
    KoinApplication registerScope(@NotNull KoinApplication application);
}
