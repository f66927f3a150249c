// Stand-in for LitePal (org.litepal), an ORM no registry serves. Own code over
// android.database.sqlite with the members the app calls. initialize reads assets/litepal.xml:
//   <litepal>
//       <dbname value="huayi"/>          (".db" is added when missing)
//       <version value="1"/>
//       <list>
//           <mapping class="com.example.huayitms.bean.litepaldata.CureData"/>
//       </list>
//   </litepal>
// Each model class (a LitePalSupport subclass) is a table named after the class, with an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" column plus one column per non-static field of type
// String, char, int, long, short, byte, boolean, float, double (or their boxes), Date or byte[].
package org.litepal;

import android.content.Context;

import org.litepal.crud.Database;

public class LitePal {

    public static void initialize(Context context) {
        Database.initialize(context);
    }

    /** The row saved last (highest id), or null when the table is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        return Database.findLast(modelClass);
    }

    /** Deletes the rows matching conditions ("column = ? and ...", then the values), or all rows. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Database.deleteAll(modelClass, conditions);
    }
}
