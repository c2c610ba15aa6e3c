package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.db.TelegramDaoSession;
import com.daldeLia.telegram.entity.msg.MsgBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_BEAN": greenDAO 3.3.0 DAO in the generated form, written by hand (the entities carry no @Entity).
 */
public class MsgBeanDao extends AbstractDao<MsgBean, Long> {

    public static final String TABLENAME = "MSG_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Mid = new Property(2, String.class, "mid", false, "MID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property Uid = new Property(6, String.class, "uid", false, "UID");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Content_type = new Property(8, String.class, "content_type", false, "CONTENT_TYPE");
        public final static Property Sub_type = new Property(9, String.class, "sub_type", false, "SUB_TYPE");
        public final static Property Timestamp = new Property(10, int.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(11, int.class, "time", false, "TIME");
        public final static Property Orientation = new Property(12, int.class, "orientation", false, "ORIENTATION");
        public final static Property MsgStatus = new Property(13, int.class, "msgStatus", false, "MSG_STATUS");
        public final static Property IsRead = new Property(14, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsVoicePlay = new Property(15, boolean.class, "isVoicePlay", false, "IS_VOICE_PLAY");
        public final static Property IsPlay = new Property(16, boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property IsAutoClean = new Property(17, int.class, "isAutoClean", false, "IS_AUTO_CLEAN");
        public final static Property LocalAudioPath = new Property(18, String.class, "localAudioPath", false, "LOCAL_AUDIO_PATH");
        public final static Property CompressPath = new Property(19, String.class, "compressPath", false, "COMPRESS_PATH");
        public final static Property Remark = new Property(20, String.class, "remark", false, "REMARK");
        public final static Property SendId = new Property(21, String.class, "sendId", false, "SEND_ID");
        public final static Property Avatar = new Property(22, String.class, "avatar", false, "AVATAR");
        public final static Property Nickname = new Property(23, String.class, "nickname", false, "NICKNAME");
        public final static Property Name = new Property(24, String.class, "name", false, "NAME");
        public final static Property From_avatar = new Property(25, String.class, "from_avatar", false, "FROM_AVATAR");
        public final static Property From_name = new Property(26, String.class, "from_name", false, "FROM_NAME");
        public final static Property From_name_remark = new Property(27, String.class, "from_name_remark", false, "FROM_NAME_REMARK");
        public final static Property To_avatar = new Property(28, String.class, "to_avatar", false, "TO_AVATAR");
        public final static Property To_name = new Property(29, String.class, "to_name", false, "TO_NAME");
        public final static Property From_anchor = new Property(30, int.class, "from_anchor", false, "FROM_ANCHOR");
        public final static Property Groupname = new Property(31, String.class, "groupname", false, "GROUPNAME");
        public final static Property Is_disturb = new Property(32, int.class, "is_disturb", false, "IS_DISTURB");
        public final static Property Unread_count = new Property(33, int.class, "unread_count", false, "UNREAD_COUNT");
    }


    public MsgBeanDao(DaoConfig config) {
        super(config);
    }

    public MsgBeanDao(DaoConfig config, TelegramDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"KEY\" TEXT," + //
                "\"MID\" TEXT," + //
                "\"TYPE\" TEXT," + //
                "\"FROM\" TEXT," + //
                "\"TO\" TEXT," + //
                "\"UID\" TEXT," + //
                "\"CONTENT\" TEXT," + //
                "\"CONTENT_TYPE\" TEXT," + //
                "\"SUB_TYPE\" TEXT," + //
                "\"TIMESTAMP\" INTEGER NOT NULL," + //
                "\"TIME\" INTEGER NOT NULL," + //
                "\"ORIENTATION\" INTEGER NOT NULL," + //
                "\"MSG_STATUS\" INTEGER NOT NULL," + //
                "\"IS_READ\" INTEGER NOT NULL," + //
                "\"IS_VOICE_PLAY\" INTEGER NOT NULL," + //
                "\"IS_PLAY\" INTEGER NOT NULL," + //
                "\"IS_AUTO_CLEAN\" INTEGER NOT NULL," + //
                "\"LOCAL_AUDIO_PATH\" TEXT," + //
                "\"COMPRESS_PATH\" TEXT," + //
                "\"REMARK\" TEXT," + //
                "\"SEND_ID\" TEXT," + //
                "\"AVATAR\" TEXT," + //
                "\"NICKNAME\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"FROM_AVATAR\" TEXT," + //
                "\"FROM_NAME\" TEXT," + //
                "\"FROM_NAME_REMARK\" TEXT," + //
                "\"TO_AVATAR\" TEXT," + //
                "\"TO_NAME\" TEXT," + //
                "\"FROM_ANCHOR\" INTEGER NOT NULL," + //
                "\"GROUPNAME\" TEXT," + //
                "\"IS_DISTURB\" INTEGER NOT NULL," + //
                "\"UNREAD_COUNT\" INTEGER NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(3, mid);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(7, uid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        String content_type = entity.getContent_type();
        if (content_type != null) {
            stmt.bindString(9, content_type);
        }
        String sub_type = entity.getSub_type();
        if (sub_type != null) {
            stmt.bindString(10, sub_type);
        }
        stmt.bindLong(11, entity.getTimestamp());
        stmt.bindLong(12, entity.getTime());
        stmt.bindLong(13, entity.getOrientation());
        stmt.bindLong(14, entity.getMsgStatus());
        stmt.bindLong(15, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsVoicePlay() ? 1L : 0L);
        stmt.bindLong(17, entity.isPlay() ? 1L : 0L);
        stmt.bindLong(18, entity.getIsAutoClean());
        String localAudioPath = entity.getLocalAudioPath();
        if (localAudioPath != null) {
            stmt.bindString(19, localAudioPath);
        }
        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(20, compressPath);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(21, remark);
        }
        String sendId = entity.getSendId();
        if (sendId != null) {
            stmt.bindString(22, sendId);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(23, avatar);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(24, nickname);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(25, name);
        }
        String from_avatar = entity.getFrom_avatar();
        if (from_avatar != null) {
            stmt.bindString(26, from_avatar);
        }
        String from_name = entity.getFrom_name();
        if (from_name != null) {
            stmt.bindString(27, from_name);
        }
        String from_name_remark = entity.getFrom_name_remark();
        if (from_name_remark != null) {
            stmt.bindString(28, from_name_remark);
        }
        String to_avatar = entity.getTo_avatar();
        if (to_avatar != null) {
            stmt.bindString(29, to_avatar);
        }
        String to_name = entity.getTo_name();
        if (to_name != null) {
            stmt.bindString(30, to_name);
        }
        stmt.bindLong(31, entity.getFrom_anchor());
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(32, groupname);
        }
        stmt.bindLong(33, entity.getIs_disturb());
        stmt.bindLong(34, entity.getUnread_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        MsgBean entity = new MsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSub_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTimestamp(cursor.getInt(offset + 10));
        entity.setTime(cursor.getInt(offset + 11));
        entity.setOrientation(cursor.getInt(offset + 12));
        entity.setMsgStatus(cursor.getInt(offset + 13));
        entity.setIsRead(cursor.getShort(offset + 14) != 0);
        entity.setIsVoicePlay(cursor.getShort(offset + 15) != 0);
        entity.setPlay(cursor.getShort(offset + 16) != 0);
        entity.setIsAutoClean(cursor.getInt(offset + 17));
        entity.setLocalAudioPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCompressPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRemark(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSendId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAvatar(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setNickname(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFrom_avatar(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFrom_name(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFrom_name_remark(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTo_avatar(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTo_name(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setFrom_anchor(cursor.getInt(offset + 30));
        entity.setGroupname(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIs_disturb(cursor.getInt(offset + 32));
        entity.setUnread_count(cursor.getInt(offset + 33));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
