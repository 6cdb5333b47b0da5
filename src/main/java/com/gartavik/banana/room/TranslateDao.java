/*
 * Lists the operations on stored translation records: insert, update or delete one, remove all,
 * and read all.
 */
package com.gartavik.banana.room;

import java.util.List;

public interface TranslateDao {
    void insert(TranslateModel translateModel);

    void delete(TranslateModel translateModel);

    void update(TranslateModel translateModel);

    void deleteAllPersons();

    List<TranslateModel> queryAll();
}
