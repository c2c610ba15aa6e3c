package app.common;

import com.daldeLia.telegram.entity.user.BaseUserBean;

import java.util.Comparator;

/**
 * Sorts users by their letter, with "@" first, "#" last and all other letters in String order.
 */
public class  LetterComparator implements Comparator<BaseUserBean> {

    @Override
    public int compare(BaseUserBean o1, BaseUserBean o2) {
        try {
            if (o1.getLetter().equals(o2.getLetter())){
                return 0;
            }
            // The "@" and "#" checks run before the plain comparison: o1 "#" against o2 "@" fails
            // this test and returns 1 from the next one.
            if ((o1.getLetter().equals("@") || o2.getLetter().equals("#"))){
                return -1;
            }
            if (o1.getLetter().equals("#") || o2.getLetter().equals("@")){
                return 1;
            }
            return o1.getLetter().compareTo(o2.getLetter());
        }catch (Exception e){
            // A throw, for example from a null letter, counts the two users as equal.
            return 0;
        }

    }
}
