package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.db.TelegramDaoSession;
import com.daldeLia.telegram.db.GroupDetailsBean;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_DETAILS_BEAN": greenDAO 3.3.0 DAO in the generated form, written by hand (the entities carry no @Entity).
 */
public class GroupDetailsBeanDao extends AbstractDao<GroupDetailsBean, Long> {

    public static final String TABLENAME = "GROUP_DETAILS_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gid = new Property(1, String.class, "gid", false, "GID");
        public final static Property Groupname = new Property(2, String.class, "groupname", false, "GROUPNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Total = new Property(6, int.class, "total", false, "TOTAL");
        public final static Property Num = new Property(7, int.class, "num", false, "NUM");
        public final static Property Role = new Property(8, int.class, "role", false, "ROLE");
        public final static Property User_remark = new Property(9, String.class, "user_remark", false, "USER_REMARK");
        public final static Property Groupnotice = new Property(10, String.class, "groupnotice", false, "GROUPNOTICE");
        public final static Property Gaccount = new Property(11, String.class, "gaccount", false, "GACCOUNT");
        public final static Property ManagerId = new Property(12, String.class, "managerId", false, "MANAGER_ID");
        public final static Property Is_show = new Property(13, int.class, "is_show", false, "IS_SHOW");
        public final static Property Is_disturb = new Property(14, int.class, "is_disturb", false, "IS_DISTURB");
        public final static Property Add_friend = new Property(15, String.class, "add_friend", false, "ADD_FRIEND");
        public final static Property Forbid_talk = new Property(16, int.class, "forbid_talk", false, "FORBID_TALK");
        public final static Property Agree_join = new Property(17, int.class, "agree_join", false, "AGREE_JOIN");
        public final static Property Apply_count = new Property(18, int.class, "apply_count", false, "APPLY_COUNT");
        public final static Property NearbyNoticeMid = new Property(19, String.class, "nearbyNoticeMid", false, "NEARBY_NOTICE_MID");
        public final static Property Owner_uid = new Property(20, String.class, "owner_uid", false, "OWNER_UID");
        public final static Property Agora_user_list = new Property(21, String.class, "agora_user_list", false, "AGORA_USER_LIST");
        public final static Property AgoraList = new Property(22, String.class, "agoraList", false, "AGORA_LIST");
        public final static Property Voice_list = new Property(23, String.class, "voice_list", false, "VOICE_LIST");
        public final static Property Agora_uid_token = new Property(24, String.class, "agora_uid_token", false, "AGORA_UID_TOKEN");
    }

    private final GroupDetailsBean.StringListConverter agoraListConverter = new GroupDetailsBean.StringListConverter();
    private final GroupDetailsBean.StringListConverter voice_listConverter = new GroupDetailsBean.StringListConverter();

    public GroupDetailsBeanDao(DaoConfig config) {
        super(config);
    }

    public GroupDetailsBeanDao(DaoConfig config, TelegramDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_DETAILS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"GID\" TEXT," + //
                "\"GROUPNAME\" TEXT," + //
                "\"AVATAR\" TEXT," + //
                "\"REMARK\" TEXT," + //
                "\"NAME\" TEXT," + //
                "\"TOTAL\" INTEGER NOT NULL," + //
                "\"NUM\" INTEGER NOT NULL," + //
                "\"ROLE\" INTEGER NOT NULL," + //
                "\"USER_REMARK\" TEXT," + //
                "\"GROUPNOTICE\" TEXT," + //
                "\"GACCOUNT\" TEXT," + //
                "\"MANAGER_ID\" TEXT," + //
                "\"IS_SHOW\" INTEGER NOT NULL," + //
                "\"IS_DISTURB\" INTEGER NOT NULL," + //
                "\"ADD_FRIEND\" TEXT," + //
                "\"FORBID_TALK\" INTEGER NOT NULL," + //
                "\"AGREE_JOIN\" INTEGER NOT NULL," + //
                "\"APPLY_COUNT\" INTEGER NOT NULL," + //
                "\"NEARBY_NOTICE_MID\" TEXT," + //
                "\"OWNER_UID\" TEXT," + //
                "\"AGORA_USER_LIST\" TEXT," + //
                "\"AGORA_LIST\" TEXT," + //
                "\"VOICE_LIST\" TEXT," + //
                "\"AGORA_UID_TOKEN\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_DETAILS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupDetailsBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupDetailsBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(2, gid);
        }
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(3, groupname);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getTotal());
        stmt.bindLong(8, entity.getNum());
        stmt.bindLong(9, entity.getRole());
        String user_remark = entity.getUser_remark();
        if (user_remark != null) {
            stmt.bindString(10, user_remark);
        }
        String groupnotice = entity.getGroupnotice();
        if (groupnotice != null) {
            stmt.bindString(11, groupnotice);
        }
        String gaccount = entity.getGaccount();
        if (gaccount != null) {
            stmt.bindString(12, gaccount);
        }
        String managerId = entity.getManagerId();
        if (managerId != null) {
            stmt.bindString(13, managerId);
        }
        stmt.bindLong(14, entity.getIs_show());
        stmt.bindLong(15, entity.getIs_disturb());
        String add_friend = entity.getAdd_friend();
        if (add_friend != null) {
            stmt.bindString(16, add_friend);
        }
        stmt.bindLong(17, entity.getForbid_talk());
        stmt.bindLong(18, entity.getAgree_join());
        stmt.bindLong(19, entity.getApply_count());
        String nearbyNoticeMid = entity.getNearbyNoticeMid();
        if (nearbyNoticeMid != null) {
            stmt.bindString(20, nearbyNoticeMid);
        }
        String owner_uid = entity.getOwner_uid();
        if (owner_uid != null) {
            stmt.bindString(21, owner_uid);
        }
        String agora_user_list = entity.getAgora_user_list();
        if (agora_user_list != null) {
            stmt.bindString(22, agora_user_list);
        }
        List<String> agoraList = entity.getAgoraList();
        if (agoraList != null) {
            stmt.bindString(23, agoraListConverter.convertToDatabaseValue(agoraList));
        }
        List<String> voice_list = entity.getVoice_list();
        if (voice_list != null) {
            stmt.bindString(24, voice_listConverter.convertToDatabaseValue(voice_list));
        }
        String agora_uid_token = entity.getAgora_uid_token();
        if (agora_uid_token != null) {
            stmt.bindString(25, agora_uid_token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupDetailsBean readEntity(Cursor cursor, int offset) {
        GroupDetailsBean entity = new GroupDetailsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupDetailsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotal(cursor.getInt(offset + 6));
        entity.setNum(cursor.getInt(offset + 7));
        entity.setRole(cursor.getInt(offset + 8));
        entity.setUser_remark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupnotice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGaccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setManagerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_show(cursor.getInt(offset + 13));
        entity.setIs_disturb(cursor.getInt(offset + 14));
        entity.setAdd_friend(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setForbid_talk(cursor.getInt(offset + 16));
        entity.setAgree_join(cursor.getInt(offset + 17));
        entity.setApply_count(cursor.getInt(offset + 18));
        entity.setNearbyNoticeMid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOwner_uid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAgora_user_list(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAgoraList(cursor.isNull(offset + 22) ? null : agoraListConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setVoice_list(cursor.isNull(offset + 23) ? null : voice_listConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setAgora_uid_token(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupDetailsBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupDetailsBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupDetailsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
