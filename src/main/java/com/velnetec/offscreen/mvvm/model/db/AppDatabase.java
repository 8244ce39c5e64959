/*
 * Room database over seven entity tables, exposed as a lazily built process-wide singleton.
 * Callers go through getDatabase, which builds it once under a lock and caches it in the volatile
 * instance field; Room generates the DAO accessors. It falls back to destructive migration, so a
 * schema change with no migration path wipes the tables. Callbacks record a read flag when the
 * database is created and reset five stored long values after a wipe.
 */
package com.velnetec.offscreen.mvvm.model.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import com.velnetec.offscreen.utils.MyThreadUtilsKt;

/**
 * todo:更新数据库版本号
 */
@Database(entities = {Tomato.class, WhiteApp.class, LockHistory.class, Schedule.class, Fast.class, DayLimit.class, AppLimit.class}, version = 53, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final String TAG = "AppDatabase";
    // Volatile so that a thread seeing it non-null in the unlocked check also sees a fully built
    // database; it stays null until the first getDatabase call.
    private static volatile AppDatabase instance = null;

    public static final AppDatabase getInstance() {
        return instance;
    }

    // Kotlin reads AppDatabase.Companion as the nested class, not this field, so it calls this.
    @NotNull
    public static final AppDatabase getDatabase(@NotNull Context context) {
        return Companion.getDatabase(context);
    }

    public static final String tag() {
        return TAG;
    }

    public static final void setInstance(AppDatabase instance) {
        AppDatabase.instance = instance;
    }

    @NotNull
    public abstract AppLimitDao appLimitDao();

    @NotNull
    public abstract FastDao fastDao();

    @NotNull
    public abstract LockHistoryDao lockHistoryDao();

    @NotNull
    public abstract DayLimitDao planDao();

    @NotNull
    public abstract ScheduleDao scheduleDao();

    @NotNull
    public abstract TomatoDao tomatoDao();

    @NotNull
    public abstract WhiteAppDao whiteAppDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final AppDatabase getDatabase(@NotNull final Context context) {
            AppDatabase database = AppDatabase.getInstance();
            // The first, unlocked check skips the lock once the instance exists; the second check
            // inside the lock stops two threads that both saw null from building two databases.
            if (database == null) {
                synchronized (this) {
                    database = AppDatabase.getInstance();
                    if (database == null) {
                        database = buildDatabase(context);
                        AppDatabase.setInstance(database);
                    }
                }
            }
            return database;
        }

        private final AppDatabase buildDatabase(Context context) {
            // The database file name is fixed, so each build in the process opens the same file.
            Builder databaseBuilder = Room.databaseBuilder(context, AppDatabase.class, "offphone-db");
            databaseBuilder.addCallback(new Callback() {
                @Override
                public void onCreate(@NotNull SupportSQLiteDatabase db) {
                    super.onCreate(db);
                    SPUtils instance = SPUtils.getInstance();
                    StringBuilder sb = new StringBuilder();
                    // The key is the app version code followed by "hasRead", so version 12 gives
                    // "12hasRead".
                    sb.append(AppUtils.getAppVersionCode()).append("hasRead");
                    instance.put(sb.toString(), true);
                }

                @Override
                public void onDestructiveMigration(@NotNull SupportSQLiteDatabase db) {
                    super.onDestructiveMigration(db);
                    // Runs after Room drops and recreates the tables; each of these five
                    // preference entries is set to 0L.
                    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjwhite", (long) 0);
                    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjfast", (long) 0);
                    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjtomato", (long) 0);
                    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjschedule", (long) 0);
                    SPUtils.getInstance().put("ehkjhjdkhsjkdhsjkhjhjhjapplimit", (long) 0);
                }
            }).fallbackToDestructiveMigration().allowMainThreadQueries();
            return (AppDatabase) databaseBuilder.build();
        }

        @NotNull
        public final String getTag() {
            return AppDatabase.TAG;
        }

        private final void seedDefaults(Context context) {
            // Inserts a Fast built with 1 on an IO thread, getting the database through
            // getDatabase so it is built first if needed.
            MyThreadUtilsKt.ioThread(() -> {
                Companion.getDatabase(context).fastDao().insertAndReturnId(new Fast(1));
                return Unit.INSTANCE;
            });
        }
    }
}
