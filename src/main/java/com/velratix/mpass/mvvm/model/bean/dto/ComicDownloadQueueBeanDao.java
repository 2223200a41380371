/*
 * Maps ComicDownloadQueueBean to a three-column SQLite table keyed by the comic id text.
 * bindValues writes the entity into statement positions 1 to 3, and the readEntity methods read
 * the same columns back from a cursor starting at offset. The chapter list passes through
 * DownloadComicListConverter in both directions. Because the key is the comic id, not a row id,
 * the key after insert is the id the entity already carries.
 */
package com.velratix.mpass.mvvm.model.bean.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicBean;
import com.velratix.mpass.mvvm.model.bean.dto.convert.DownloadComicListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMIC_DOWNLOAD_QUEUE_BEAN", in the form greenDAO's generator writes.
 */
public class ComicDownloadQueueBeanDao extends AbstractDao<ComicDownloadQueueBean, String> {

    public static final String TABLENAME = "COMIC_DOWNLOAD_QUEUE_BEAN";

    /**
     * Properties of entity ComicDownloadQueueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity; true marks COMIC_ID as the primary key.
         */
        public final static Property ComicId = new Property(0, String.class, "comicId", true, "COMIC_ID");
        public final static Property ComicTitle = new Property(1, String.class, "comicTitle", false, "COMIC_TITLE");
        /**
         * Typed String because the list is stored as converted text, not as a list.
         */
        public final static Property DownloadComics = new Property(2, String.class, "downloadComics", false, "DOWNLOAD_COMICS");
    }

    /**
     * One converter per DAO, shared by every bind and read.
     */
    private final DownloadComicListConverter downloadComicsConverter = new DownloadComicListConverter();

    public ComicDownloadQueueBeanDao(DaoConfig config) {
        super(config);
    }

    public ComicDownloadQueueBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_DOWNLOAD_QUEUE_BEAN\" (" + //
                "\"COMIC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: comicId
                "\"COMIC_TITLE\" TEXT," + // 1: comicTitle
                "\"DOWNLOAD_COMICS\" TEXT);"); // 2: downloadComics
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_DOWNLOAD_QUEUE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicDownloadQueueBean entity) {
        // greenDAO reuses statements, and a null field skips its bind. Clearing first makes that
        // position read as NULL, not as the previous entity's value.
        stmt.clearBindings();

        String comicId = entity.getComicId();
        if (comicId != null) {
            // SQLite binding positions start at 1 while cursor columns start at 0, so position 1
            // here is offset + 0 in readEntity.
            stmt.bindString(1, comicId);
        }

        String comicTitle = entity.getComicTitle();
        if (comicTitle != null) {
            stmt.bindString(2, comicTitle);
        }

        List<DownloadComicBean> downloadComics = entity.getDownloadComics();
        if (downloadComics != null) {
            // Only a null list leaves the column NULL; any other list, empty included, goes
            // through the converter.
            stmt.bindString(3, downloadComicsConverter.convertToDatabaseValue(downloadComics));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicDownloadQueueBean entity) {
        stmt.clearBindings();

        String comicId = entity.getComicId();
        if (comicId != null) {
            stmt.bindString(1, comicId);
        }

        String comicTitle = entity.getComicTitle();
        if (comicTitle != null) {
            stmt.bindString(2, comicTitle);
        }

        List<DownloadComicBean> downloadComics = entity.getDownloadComics();
        if (downloadComics != null) {
            stmt.bindString(3, downloadComicsConverter.convertToDatabaseValue(downloadComics));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the row start partway into a wider cursor; with offset 0, COMIC_ID is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ComicDownloadQueueBean readEntity(Cursor cursor, int offset) {
        // A NULL DOWNLOAD_COMICS column yields a null list, not an empty one, so callers must
        // check getDownloadComics for null.
        ComicDownloadQueueBean entity = new ComicDownloadQueueBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // comicId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // comicTitle
            cursor.isNull(offset + 2) ? null : downloadComicsConverter.convertToEntityProperty(cursor.getString(offset + 2)) // downloadComics
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ComicDownloadQueueBean entity, int offset) {
        // Overwrites every field of an existing object, writing null where a column is NULL, so
        // values from earlier loads do not survive.
        entity.setComicId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setComicTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadComics(cursor.isNull(offset + 2) ? null : downloadComicsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final String updateKeyAfterInsert(ComicDownloadQueueBean entity, long rowId) {
        // rowId is not used; COMIC_ID is NOT NULL, so inserting needs an entity whose id is
        // already set.
        return entity.getComicId();
    }

    @Override
    public String getKey(ComicDownloadQueueBean entity) {
        if (entity != null) {
            return entity.getComicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComicDownloadQueueBean entity) {
        // entity must be non-null here; getKey is the lookup that accepts null.
        return entity.getComicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
