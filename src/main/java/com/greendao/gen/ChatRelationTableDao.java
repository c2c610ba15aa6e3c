package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.db.TelegramDaoSession;
import com.daldeLia.telegram.db.ChatRelationTable;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RELATION_TABLE": greenDAO 3.3.0 DAO in the generated form, written by hand (the entities carry no @Entity).
 */
public class ChatRelationTableDao extends AbstractDao<ChatRelationTable, Long> {

    public static final String TABLENAME = "CHAT_RELATION_TABLE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property From = new Property(1, String.class, "from", false, "FROM");
        public final static Property IsDisturb = new Property(2, int.class, "isDisturb", false, "IS_DISTURB");
        public final static Property IsTop = new Property(3, int.class, "isTop", false, "IS_TOP");
        public final static Property TopTime = new Property(4, long.class, "topTime", false, "TOP_TIME");
    }


    public ChatRelationTableDao(DaoConfig config) {
        super(config);
    }

    public ChatRelationTableDao(DaoConfig config, TelegramDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RELATION_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"FROM\" TEXT," + //
                "\"IS_DISTURB\" INTEGER NOT NULL," + //
                "\"IS_TOP\" INTEGER NOT NULL," + //
                "\"TOP_TIME\" INTEGER NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RELATION_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRelationTable entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRelationTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(2, from);
        }
        stmt.bindLong(3, entity.getIsDisturb());
        stmt.bindLong(4, entity.getIsTop());
        stmt.bindLong(5, entity.getTopTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatRelationTable readEntity(Cursor cursor, int offset) {
        ChatRelationTable entity = new ChatRelationTable();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRelationTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFrom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsDisturb(cursor.getInt(offset + 2));
        entity.setIsTop(cursor.getInt(offset + 3));
        entity.setTopTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRelationTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRelationTable entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRelationTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
