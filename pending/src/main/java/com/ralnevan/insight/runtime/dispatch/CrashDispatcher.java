/*
 * Routes crash capture and crash-entity processing to a handler for each crash type, and bundles
 * stored reports with event data into one entity that carries a header. getInstance needs the core
 * context to be set first. The constructor builds one crash store and one log store, and every
 * handler that getHandler creates receives both of them along with the same context. Each handler
 * is built the first time its type is asked for and is cached after that. The callback overload of
 * handle asks the handler to capture new data, while the entity overload passes in an existing
 * report.
 */
package com.ralnevan.insight.runtime.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.AppInsightCore;
import com.ralnevan.insight.CatchMonitor;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.runtime.ErrorReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Dispatches crash data to the handler of each crash type.
 */
public final class CrashDispatcher {
    /**
     * Built lazily by getInstance and returned on every later call; the lint suppression is needed
     * because the singleton holds a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashDispatcher instance;
    /**
     * Cache of handlers by type; only getHandler fills it, and only for types that have a case in
     * its switch.
     */
    private Map<CrashType, CrashHandler> handlers = new HashMap<>();
    private Context context;
    private CrashStore crashStore;
    private LogStore logStore;

    /**
     * A failure while creating either store is counted and reported rather than thrown, so the
     * store that failed, and the log store after it, stay null and are passed on to handlers as
     * null.
     */
    private CrashDispatcher(@NonNull Context context) {
        this.context = context;
        try {
            this.crashStore = CrashStore.getInstance();
            this.logStore = new LogStore(this.context);
        } catch (Throwable e) {
            CatchMonitor.onCatch();
            ErrorReporter.report(e, "NPTH_CATCH");
        }
    }

    /**
     * Throws IllegalArgumentException while the core context is still null; once an instance
     * exists, the context is not checked again.
     */
    public static CrashDispatcher getInstance() {
        if (instance == null) {
            Context context = AppInsightCore.getContext();
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new CrashDispatcher(context);
        }
        return instance;
    }

    @Nullable
    private CrashHandler getHandler(CrashType crashType) {
        CrashHandler handler = handlers.get(crashType);
        if (handler != null) {
            return handler;
        }
        switch (crashType) {
            case JAVA:
                handler = new JavaHandler(this.context, this.crashStore, this.logStore);
                break;
            case LAUNCH:
                handler = new LaunchHandler(this.context, this.crashStore, this.logStore);
                break;
            case NATIVE:
                handler = new NativeHandler(this.context, this.crashStore, this.logStore);
                break;
            case ANR:
                handler = new AnrHandler(this.context, this.crashStore, this.logStore);
                break;
            case DART:
                handler = new DartHandler(this.context, this.crashStore, this.logStore);
                break;
            case CUSTOM_JAVA:
                handler = new CustomJavaHandler(this.context, this.crashStore, this.logStore);
                break;
            case BLOCK:
                handler = new BlockHandler(this.context, this.crashStore, this.logStore);
                break;
            case ENSURE:
                handler = new EnsureHandler(this.context, this.crashStore, this.logStore);
                break;
            default:
        }
        if (handler != null) {
            handlers.put(crashType, handler);
        }
        return handler;
    }

    /**
     * Capture crash by crash-type.
     *
     * @param crashType crash-type
     * @param callback  handler callback, may be null
     */
    public final ReportEntity handle(CrashType crashType, @Nullable CrashHandler.Callback callback) {
        if (crashType == null) {
            return null;
        }
        CrashHandler handler = getHandler(crashType);
        if (handler != null) {
            return handler.process(null, callback, true);
        }
        return null;
    }

    /**
     * Capture crash by crashEntity or crash-type.
     *
     * @param crashType   crash-type
     * @param crashEntity crash entity
     */
    public final ReportEntity handle(CrashType crashType, ReportEntity crashEntity) {
        if (crashType == null) {
            return crashEntity;
        }
        CrashHandler handler = getHandler(crashType);
        if (handler != null) {
            return handler.process(crashEntity, null, false);
        }
        return crashEntity;
    }

    /**
     * An empty list returns null. Otherwise each report's JSON goes into "data" in list order, so
     * two reports give a two-element array, and events is stored as given under "all_data".
     */
    public final ReportEntity packReports(List<ReportEntity> crashReports, JSONArray events) {
        if (crashReports.isEmpty()) {
            return null;
        }
        ReportEntity entity = new ReportEntity();
        JSONArray array = new JSONArray();
        for (ReportEntity crashReport : crashReports) {
            array.put(crashReport.toJson());
        }
        entity.put("data", array);
        entity.put("all_data", events);

        // The header is built from the stored context and then filled in with base, app, device,
        // runtime and extra information, in that order, before it is attached.
        Header header = Header.create(this.context);
        Header.addBaseInfo(header);
        header.addAppInfo();
        header.addDeviceInfo();
        header.addRuntimeInfo();
        Header.addExtraInfo(header);
        entity.setHeader(header);
        return entity;
    }

}
