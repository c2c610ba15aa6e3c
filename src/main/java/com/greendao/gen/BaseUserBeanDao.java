package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.db.TelegramDaoSession;
import com.daldeLia.telegram.entity.user.BaseUserBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_USER_BEAN": greenDAO 3.3.0 DAO in the generated form, written by hand (the entities carry no @Entity).
 */
public class BaseUserBeanDao extends AbstractDao<BaseUserBean, Long> {

    public static final String TABLENAME = "BASE_USER_BEAN";

    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Sign = new Property(5, String.class, "sign", false, "SIGN");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property Letter = new Property(7, String.class, "letter", false, "LETTER");
        public final static Property Role = new Property(8, int.class, "role", false, "ROLE");
        public final static Property State = new Property(9, String.class, "state", false, "STATE");
        public final static Property Logout_timestamp = new Property(10, int.class, "logout_timestamp", false, "LOGOUT_TIMESTAMP");
        public final static Property Is_live = new Property(11, int.class, "is_live", false, "IS_LIVE");
        public final static Property Member_id = new Property(12, String.class, "member_id", false, "MEMBER_ID");
    }


    public BaseUserBeanDao(DaoConfig config) {
        super(config);
    }

    public BaseUserBeanDao(DaoConfig config, TelegramDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"UID\" TEXT UNIQUE ON CONFLICT REPLACE," + //
                "\"NICKNAME\" TEXT," + //
                "\"AVATAR\" TEXT," + //
                "\"REMARK\" TEXT," + //
                "\"SIGN\" TEXT," + //
                "\"USERNAME\" TEXT," + //
                "\"LETTER\" TEXT," + //
                "\"ROLE\" INTEGER NOT NULL," + //
                "\"STATE\" TEXT," + //
                "\"LOGOUT_TIMESTAMP\" INTEGER NOT NULL," + //
                "\"IS_LIVE\" INTEGER NOT NULL," + //
                "\"MEMBER_ID\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseUserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseUserBean entity) {
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(6, sign);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(8, letter);
        }
        stmt.bindLong(9, entity.getRole());
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(10, state);
        }
        stmt.bindLong(11, entity.getLogout_timestamp());
        stmt.bindLong(12, entity.getIs_live());
        String member_id = entity.getMember_id();
        if (member_id != null) {
            stmt.bindString(13, member_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BaseUserBean readEntity(Cursor cursor, int offset) {
        BaseUserBean entity = new BaseUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BaseUserBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSign(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLetter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRole(cursor.getInt(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogout_timestamp(cursor.getInt(offset + 10));
        entity.setIs_live(cursor.getInt(offset + 11));
        entity.setMember_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(BaseUserBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BaseUserBean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BaseUserBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
