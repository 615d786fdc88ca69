/*
 * Keeps a local SQLite history of search queries and fetches popular search terms from the
 * network. cacheSearch, querySearch and clearSearch work synchronously on the search table through
 * a DatabaseHelper created at construction, opening a database from it on each call. queryPopular
 * goes through the inherited service and a BaseObserver, like the other presenters. The view is
 * attached before the helper is built, and results come back through the SearchContract callbacks.
 */
package com.lc.aitata.home.present;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.db.DatabaseHelper;
import com.lc.aitata.db.SearchSchema;
import com.lc.aitata.home.contract.SearchContract;
import com.lc.aitata.home.entity.SearchEntity;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Model {
    /**
     * Built from the application context and reused by every history method.
     */
    private SQLiteOpenHelper mDBHelper;

    public SearchPresenter(SearchContract.View view){
        super();
        onViewAttached(view);
        mDBHelper = new DatabaseHelper(BaseApplication.getContext());
    }
    @Override
    public void cacheSearch(String query) {
        // A null or empty query returns at once, with no database write and no view callback.
        if(TextUtils.isEmpty(query)){
            if(isViewAttached()){
                return;
            }else{
                return;
            }
        }
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // Looks for rows whose tag equals the query; the query text is bound as an argument, not
        // joined into the SQL.
        Cursor cursor =  db.query(
                SearchSchema.Table.NAME,
                new String[]{SearchSchema.Table.Column.TAG},
                SearchSchema.Table.Column.TAG + " = ?",
                new String[]{query},
                null,
                null,
                SearchSchema.Table.Column.TIME + " desc");
        if(cursor != null){
            if(cursor.getCount() > 0){
                // delete the original one
                db.delete(SearchSchema.Table.NAME, SearchSchema.Table.Column.TAG + " = ?", new String[]{query});
            }
            // The query is always inserted, and together with the delete above a repeated search
            // ends with one row. Searching the same word twice leaves a single row for it. Only
            // the tag is set, so the other columns get whatever the table defines for them.
            ContentValues cv = new ContentValues();
            cv.put(SearchSchema.Table.Column.TAG, query);
            db.insert(SearchSchema.Table.NAME, null, cv);
            cursor.close();
        }
        // The database is closed and the view is told of success whether or not a cursor came
        // back.
        db.close();
        getView().onCacheSearchSuccess(query);
    }

    @Override
    public void querySearch(int n) {
        List<String> res = new ArrayList<>();
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        Cursor cursor = null;
        // An n below 1 reads the whole history, newest first. Any other n reads the newest n rows.
        if(n < 1){
            cursor =  db.query(
                    SearchSchema.Table.NAME,
                    new String[]{SearchSchema.Table.Column.TAG},
                    null,
                    null,
                    null,
                    null,
                    SearchSchema.Table.Column.TIME + " desc");
        }else{
            cursor = db.query(
                    SearchSchema.Table.NAME,
                    new String[]{SearchSchema.Table.Column.TAG},
                    null,
                    null,
                    null,
                    null,
                    SearchSchema.Table.Column.TIME + " desc",
                    String.valueOf(n)
            );
        }
        // Each row gives one tag, read from column 0, the only column requested, in the
        // newest-first order of the query.
        if(cursor != null){
            while(cursor.moveToNext()){
                String q = cursor.getString(0);
                res.add(q);
            }
            cursor.close();
            db.close();
        }else{
            // A null cursor reports onQueryFail, and onQuerySearchSuccess still follows with the
            // empty list.
            getView().onQueryFail("Table search's cursor is null");
        }
        getView().onQuerySearchSuccess(res);
    }

    @Override
    public void clearSearch() {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        // A null where clause and null arguments delete every row of the search table; the view is
        // not notified.
        db.delete(SearchSchema.Table.NAME, null, null);
        db.close();
    }

    @Override
    public void queryPopular() {
        mService.getSearchNormal()
                .compose(new RxSchedulers<SearchEntity>().compose())
                .subscribe(new BaseObserver<SearchEntity>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(SearchEntity searchEntity) {
                        if(isViewAttached()){
                            getView().onTopSuccess(searchEntity);
                        }
                    }

                    // Failures are ignored, so the view gets no callback when the popular terms
                    // cannot be loaded.
                    @Override
                    protected void onHandleError(int code, String msg) {
                        // do nothing
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }
}
