package app.koin;

import java.util.List;

import kotlin.Unit;

import functional.Function1;

import org.koin.core.module.Module;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

public interface KoinHandler {
    void start();
    @Nullable2
    Koin getRootScopeOrNull();
    /**
     * List and single-module variants exist for both loading and unloading.
     */
    void loadModules(@NonNull2 List<Module> modules);
    void unloadModule(@NonNull2 Module module);
    void unloadModules(@NonNull2 List<Module> modules);
    void loadModule(@NonNull2 Module module);
    @NonNull2
    KoinApplication declareScope(@NonNull2 Function1<? super KoinApplication, Unit> declaration);
    @NonNull2
    Koin get();
    @NonNull2
    KoinApplication registerScope(@NonNull2 KoinApplication application);
}
