/*
 * Builds starter content: three lists of 35 styling beans with shuffled numbers, plus a fixed set
 * of image-text entries written to persistent storage. Each create method makes two independent
 * random orderings of 0..34. It folds the first into a smaller range with a modulo and passes the
 * second through unchanged, together with a colour read from resources. saveDefaultTexts passes
 * each string to saveImgText. saveImgText reads and advances a stored counter, so every saved
 * entry gets the next id and a source index that wraps every 30; the counter is never reset here.
 */
package app.content.gen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ClockBean;
import com.vr9.cv62.tvl.bean.EventBean;
import com.vr9.cv62.tvl.bean.ImgTextBean;
import com.vr9.cv62.tvl.bean.TimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentFactory {

    /**
     * Looks up a resource by name among the drawables of the app's own package; Android returns 0
     * rather than throwing when no resource has that name, so callers must check for 0.
     */
    public static int getDrawableResId(@NonNull Context context, String img) {
        return context.getResources().getIdentifier(img, "drawable", context.getPackageName());
    }

    /**
     * Same name lookup as getDrawableResId, but among mipmap resources; it also yields 0 for an
     * unknown name.
     */
    public static int getMipmapResId(@NonNull Context context, String img) {
        return context.getResources().getIdentifier(img, "mipmap", context.getPackageName());
    }

    /**
     * The second argument runs through a permutation of 0..34, so each value appears exactly once
     * across the list. The first argument is a shuffled value taken modulo 8. Since 35 = 4*8+3,
     * the results 0, 1 and 2 each occur five times and 3 to 7 each occur four times.
     */
    public static List<TimeBean> createTimeBeans(Context context) {
        List<TimeBean> list = new ArrayList<>();
        List<Integer> integers35 = new ArrayList<>();
        List<Integer> integers35_2 = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            integers35.add(i);
        }
        // Shuffled with the default random source, so the order differs on every call; the two
        // lists are shuffled separately and do not move together.
        Collections.shuffle(integers35);
        for (int i = 0; i < 35; i++) {
            integers35_2.add(i);
        }
        Collections.shuffle(integers35_2);
        for (int i = 0; i < 35; i++) {
            // Index i pairs position i of both shuffled lists; for example, if they hold 19 and 6
            // at i, the bean gets 19 % 8 = 3 and 6.
            list.add(new TimeBean(ContextCompat.getColor(context, R.color.color_ffffff_100), integers35.get(i) % 8, integers35_2.get(i)));
        }
        return list;
    }

    /**
     * Uses the same two-permutation pattern as createTimeBeans, but the first value is taken
     * modulo 14. Since 35 = 2*14+7, the results 0 to 6 each occur three times and 7 to 13 each
     * occur twice; the second value still covers 0..34 once each.
     */
    public static List<ClockBean> createClockBeans(Context context) {
        List<ClockBean> list = new ArrayList<>();
        List<Integer> integers35 = new ArrayList<>();
        List<Integer> integers35_2 = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            integers35.add(i);
        }
        Collections.shuffle(integers35);
        for (int i = 0; i < 35; i++) {
            integers35_2.add(i);
        }
        Collections.shuffle(integers35_2);
        for (int i = 0; i < 35; i++) {
            list.add(new ClockBean(ContextCompat.getColor(context, R.color.color_ffffff_100), integers35.get(i) % 14, integers35_2.get(i)));
        }
        return list;
    }

    /**
     * Same distribution as createClockBeans (modulo 14 on the first value, a full permutation on
     * the second), but with a black colour and a fixed label string as the first constructor
     * argument.
     */
    public static List<EventBean> createEventBeans(Context context) {
        List<EventBean> list = new ArrayList<>();
        List<Integer> integers35 = new ArrayList<>();
        List<Integer> integers35_2 = new ArrayList<>();
        for (int i = 0; i < 35; i++) {
            integers35.add(i);
        }
        Collections.shuffle(integers35);
        for (int i = 0; i < 35; i++) {
            integers35_2.add(i);
        }
        Collections.shuffle(integers35_2);
        for (int i = 0; i < 35; i++) {
            list.add(new EventBean("可爱", ContextCompat.getColor(context, R.color.color_000000_100), integers35.get(i) % 14, integers35_2.get(i)));
        }
        return list;
    }

    /**
     * Saves 107 entries in the order listed, so their ids follow that order, starting from
     * wherever the stored counter stands. Several strings repeat, and each occurrence becomes a
     * separate entry with its own id, since nothing checks for duplicates. Calling this again
     * saves all of them again and advances the counter by another 107.
     */
    public static void saveDefaultTexts() {
        saveImgText("人间骄阳刚好，风过林梢，彼时他们正当年少。");
        saveImgText("来时不惧风雨，去时何谓人言。");
        saveImgText("满天的星，只有人不见，梦似的挂起。");
        saveImgText("路过山水万程，祝自己与温柔重逢");
        saveImgText("“窗外有好风景 笔下有好前途”");
        saveImgText("这路遥\u2ee2急的人间 渐行 渐远 渐无声 ");
        saveImgText("看淡若清\u2edb的现世 且听 且吟 且从容");
        saveImgText("一样是明月，一样是隔山灯火。");
        saveImgText("吟无用之诗、醉无用之酒、读无用之书、钟无用之情");
        saveImgText("大智不群，大善无帮，何惧独步，何惧毁谤。");
        saveImgText("世上有很多美好的事物等着你，安静努力。");
        saveImgText("低头不是认输，是要看清自己的路。");
        saveImgText("仰头不是骄傲，是看见自己的天空。");
        saveImgText("怪我懦弱不懂深情，沉滞孤独伴你左右。");
        saveImgText("认识就够了，余生就算了。");
        saveImgText("你在人潮里不知所措，我却跟在你身后。");
        saveImgText("伸手怕犯错，缩手怕错过。");
        saveImgText("人生若只如初见");
        saveImgText("你都不回头，怎知身后无物。");
        saveImgText("按自己的心去做，去选择。");
        saveImgText("最好的路，是自己不会后悔的路。");
        saveImgText("至于未来怎样，反正路还长，天总会亮。");
        saveImgText("为美好而生，为幸福而做。");
        saveImgText("对你的放弃，我总是拖泥带水。");
        saveImgText("我曾是你的失眠，我曾是你难以忍受的思念。");
        saveImgText("别再对星星许愿了，星星也累了。");
        saveImgText("每一寸思念飘在空中，落成一朵花。");
        saveImgText("换恋人多了，会比较;到最后你不会再相信爱情。");
        saveImgText("重感情，太感性，最后肯定过得不开心。");
        saveImgText("闹钟叫起的只是我的躯壳，叫不醒沉睡的心。");
        saveImgText("不等待，不盲从。");
        saveImgText("雪里温柔，水边明秀，不借春工力。");
        saveImgText("一壶酒,一竿纶, 世上似侬有几人?");
        saveImgText("荷花十里，清风鉴水，明月天衣。");
        saveImgText("余生很长，愿你拥抱自己，努力成长。");
        saveImgText("眼里长着太阳，笑里全是坦荡。");
        saveImgText("喜欢最是掩藏不住，不爱最是心照不宣。");
        saveImgText("其实对于爱情，越单纯越幸福。");
        saveImgText("爱我就留，恨我就走，我的世界不缺你一个。");
        saveImgText("再后来，最美的不是相遇而是重逢。");
        saveImgText("挫折会来，也会过去，热泪会流下，也会收起。");
        saveImgText("泪水模糊了我的视线，遗忘悲伤没那么简单。");
        saveImgText("这个世界上多得是比你美和比你丑的人。");
        saveImgText("这个世界总是在催促我成长，只有你让我回到从前。");
        saveImgText("心存希望，幸福就会降临。");
        saveImgText("心存梦想，机遇就会笼罩。");
        saveImgText("星光坠入你眼里，而你却落进我心里。");
        saveImgText("时间从来不语，却回答了所有问题。");
        saveImgText("认识就够了，余生就算了，以前打扰了，以后就算了。");
        saveImgText("被那些往事缠到一夜不能睡，梦也梦的隐隐约约。");
        saveImgText("不是所有的感情都会有始有终，就像路的尽头不一定是终点。");
        saveImgText("生活，一半是回忆，一半是继续。");
        saveImgText("你还想跟我在一起吗?我不知道。");
        saveImgText("在时间的长河里，波澜不惊。");
        saveImgText("月儿弯了，我在十五等你。");
        saveImgText("欲上青天揽明月，你是人间理想。");
        saveImgText("自记事起我便独自一人，照顾着历代星辰。");
        saveImgText("愿你在冷铁卷刃前，得以窥见天光。");
        saveImgText("我们半世相逢，依旧少年如风彼方尚有荣光在。");
        saveImgText("这里有一场离别，一别十年。");
        saveImgText("若今生长剑浣花，生死无涯。便许你来世雪底封刀，结庐为家。");
        saveImgText("忽有故人心上过，回首山河便是秋。");
        saveImgText("两处相思同淋雪，此生也算共白头。");
        saveImgText("一个人，风尘仆仆地活在这个世界上，要为喜欢自己的人而活着。");
        saveImgText("活得开心，与结不结婚没有关系。");
        saveImgText("雪里温柔，水边明秀，不借春工力。");
        saveImgText("一壶酒,一竿纶, 世上似侬有几人?");
        saveImgText("荷花十里，清风鉴水，明月天衣。");
        saveImgText("但屈指西风几时来，又不道流年暗中偷换。");
        saveImgText("历经万般红尘劫，犹如凉风轻拂面。");
        saveImgText("凌晨四点醒来，发现海棠花未眠。");
        saveImgText("生命，其实到最后总能成诗。");
        saveImgText("人心是不待风吹而自落的花。");
        saveImgText("因过竹院逢僧话，偷得浮生半日闲。");
        saveImgText("林下漏月光，疏疏如残雪。");
        saveImgText("记忆是无花的蔷薇，永远不会败落。");
        saveImgText("树林美丽、幽暗而深邃，但我有诺言，奔行百里方可沉睡。");
        saveImgText("春观夜樱，夏望繁星，秋赏满月，冬会初雪。");
        saveImgText("对话对酒，落梅成愁，何日梅花落，送我归家。");
        saveImgText("人间存一角，聊放侧枝花。欣然亦自得，不共赤城霞。");
        saveImgText("浪花有意千重雪, 桃李无言一队春。");
        saveImgText("愿你在冷铁卷刃前，得以窥见天光。");
        saveImgText("我们半世相逢，依旧少年如风彼方尚有荣光在。");
        saveImgText("这里有一场离别，一别十年。");
        saveImgText("若今生长剑浣花，生死无涯。来世便雪底封刀，结庐为家。");
        saveImgText("Live a good life meet slowly. ");
        saveImgText("I hope you're here for me");
        saveImgText("Want to give you a hug, let the world know.");
        saveImgText("The world is suddenly late the mountains rivers sre steady autumn");
        saveImgText("cross the stars and the moon to meet yourself better");
        saveImgText("you are back it with all the good things in this world.");
        saveImgText("one day, we don't to say goodbye, just say good night. ");
        saveImgText("I want to say good night to the worid.you happen to be the world.");
        saveImgText("I'm dark all over,and I always want to give sunshine to others.");
        saveImgText("Around the galaxy,there are no brighter stars than you.");
        saveImgText("It's better to make methylethylpropanedine in Qing Dynasty.");
        saveImgText("The weather suddenly cools,so its time to turn the story.");
        saveImgText("The first one out of the big wind came home with me.");
        saveImgText("The fifth letter may be time to just your eyes smiling.");
        saveImgText("Born a layman,like money and moved.");
        saveImgText("Born sensitive,lonely and happy.");
        saveImgText("Love is the most difficult thing in the world");
        saveImgText("May you be faithful to yourself,live earnestly and laugh freel.");
        saveImgText("I hope you're here for me.");
        saveImgText("you can't stop yourself from being vulgar,but you can't be romantic.");
        saveImgText("The first one out of the big wind came home with me.");
        saveImgText("The twentieth meeting you used to spend all my luck.");
    }

    /**
     * Creates one entry in a fixed category, marked neither applied nor collected, and ends with
     * the bean's own save call. Each call consumes one counter value, whether it comes through
     * saveDefaultTexts or is called directly.
     */
    public static void saveImgText(String text) {
        ImgTextBean imgTextBean = new ImgTextBean();
        imgTextBean.setClasses("图文组件");
        imgTextBean.setApply(false);
        imgTextBean.setCollect(false);
        imgTextBean.setText(text);
        // Persistent running counter: gives each entry its id, and its src cycles through 30 values
        int srcId = PreferenceUtil.getInt("zSrcNum", 0);
        // The incremented value is written back before the bean is saved, so the number is used up
        // even if the later save throws. Two calls therefore never read the same value in
        // sequence.
        PreferenceUtil.put("zSrcNum", srcId + 1);
        imgTextBean.setNameId(String.valueOf(srcId));
        // The id keeps growing, while src cycles through 0..29 as long as the counter is not
        // negative. For example, counter 47 gives nameId "47" and src "17", and counter 30 maps
        // back to src "0".
        imgTextBean.setSrc(String.valueOf(srcId % 30));
        imgTextBean.save();
    }
}
