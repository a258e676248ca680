/*
 * Declares the mod's items as lazily built entries in one Forge DeferredRegister bound to the item
 * registry under the ascendant_treasures namespace. Each register call only records an id and a
 * supplier. The supplier runs, and the item object is created, once the register is attached to
 * the mod event bus and Forge fires the item registry event. The first two entries use their own
 * item classes with an Item.Properties built here. Every entry after them uses AncientTreasureItem
 * and differs only in the Def constant it passes. Other code reaches the items through the public
 * RegistryObject fields, which resolve only after that event.
 */
package com.ralravo.treasures.init;

import com.ralravo.treasures.item.AncientCodexItem;
import com.ralravo.treasures.item.AncientTreasureItem;
import com.ralravo.treasures.item.StardustItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static and are read as RegistryObject handles. Calling get() on one before the
 * item registry event has run throws, because the entry is not yet present.
 */
public class ModItems {

    /**
     * This must stay above every register call. Static fields initialise in textual order, so if
     * this line moved below an entry, ITEMS would still be null when that entry's ITEMS.register
     * ran, and ModItems would fail to load with a NullPointerException. The namespace string forms
     * the first half of each id below, giving for example ascendant_treasures:stardust. It is
     * spelled out again in ModLootModifiers and ModMenus, so all three copies must stay identical
     * to keep every id in one namespace.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "ascendant_treasures");

    // 玩法道具
    public static final RegistryObject<Item> ANCIENT_CODEX = ITEMS.register("ancient_codex",
            () -> new AncientCodexItem(new Item.Properties().m_41487_(1)));

    /**
     * Built like the codex entry but passing 64 instead of 1 to m_41487_. Wrapping the constructor
     * in a lambda is what defers it: StardustItem is instantiated during the registry event, not
     * when ModItems is loaded.
     */
    public static final RegistryObject<Item> STARDUST = ITEMS.register("stardust",
            () -> new StardustItem(new Item.Properties().m_41487_(64)));

    // ========== 洪荒圣宝 ==========
    public static final RegistryObject<Item> SHENNONG_DING = ITEMS.register("shennong_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SHENNONG_DING));
    /**
     * Unlike the two entries above, no Item.Properties is built in this file for a treasure.
     * AncientTreasureItem receives only the Def constant, so apart from its id, whatever
     * distinguishes one treasure from another has to be carried by Def. Throughout the list the
     * field name, the registry path and the Def constant are the same words, here LIAN_YAO_HU,
     * lian_yao_hu and Def.LIAN_YAO_HU, so a new treasure is added by repeating one name three
     * times.
     */
    public static final RegistryObject<Item> LIAN_YAO_HU = ITEMS.register("lian_yao_hu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.LIAN_YAO_HU));
    /**
     * Registry paths may only contain lowercase letters, digits and the characters _ - . / and
     * nothing else. DeferredRegister.register builds the ResourceLocation immediately, so a path
     * such as Dong_Huang_Bell would throw while ModItems is initialising, not later at the event.
     */
    public static final RegistryObject<Item> DONG_HUANG_BELL = ITEMS.register("dong_huang_bell",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.DONG_HUANG_BELL));
    /**
     * With vanilla's default naming, the id ascendant_treasures:fuxi_qin yields the translation
     * key item.ascendant_treasures.fuxi_qin and the item model ascendant_treasures:item/fuxi_qin.
     * Language and model files must therefore use the path exactly as written here.
     */
    public static final RegistryObject<Item> FUXI_QIN = ITEMS.register("fuxi_qin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.FUXI_QIN));
    /**
     * Only the string id is saved with item stacks, so the Java field can be renamed freely.
     * Changing the path yuxu_xinghuang_qi, however, would leave stacks in existing worlds pointing
     * at an id that no longer exists.
     */
    public static final RegistryObject<Item> YUXU_XINGHUANG_QI = ITEMS.register("yuxu_xinghuang_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YUXU_XINGHUANG_QI));
    public static final RegistryObject<Item> SUSE_YUNJIE_QI = ITEMS.register("suse_yunjie_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SUSE_YUNJIE_QI));
    public static final RegistryObject<Item> QINGLIAN_BAOSE_QI = ITEMS.register("qinglian_baose_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QINGLIAN_BAOSE_QI));
    /**
     * LIDI_YANGUANG_QI and the later YANGUANG_QI are two separate ids; only an exact repeat of a
     * path collides. DeferredRegister.register throws IllegalArgumentException for a duplicate
     * name, which would stop ModItems from loading.
     */
    public static final RegistryObject<Item> LIDI_YANGUANG_QI = ITEMS.register("lidi_yanguang_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.LIDI_YANGUANG_QI));
    public static final RegistryObject<Item> HUNYUAN_YINMO_ZHU = ITEMS.register("hunyuan_yinmo_zhu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HUNYUAN_YINMO_ZHU));
    /**
     * Hold and compare items through these handles, calling get() at use time. Copying
     * QIETIAN_FUZE_HU.get() into another static field that is initialised when its class loads can
     * run before registration and throw.
     */
    public static final RegistryObject<Item> QIETIAN_FUZE_HU = ITEMS.register("qietian_fuze_hu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QIETIAN_FUZE_HU));
    public static final RegistryObject<Item> YINYANG_LUDAO_DENG = ITEMS.register("yinyang_ludao_deng",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YINYANG_LUDAO_DENG));
    /**
     * Each supplier must create a new object on every call. Returning one shared Item from two
     * lambdas would fail, because a Forge registry refuses to register the same instance under a
     * second id.
     */
    public static final RegistryObject<Item> XUANJI_TUNA_JUE = ITEMS.register("xuanji_tuna_jue",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.XUANJI_TUNA_JUE));
    public static final RegistryObject<Item> TIANJI_HUASHEN_PAN = ITEMS.register("tianji_huashen_pan",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.TIANJI_HUASHEN_PAN));
    public static final RegistryObject<Item> WANYAO_TU = ITEMS.register("wanyao_tu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.WANYAO_TU));
    public static final RegistryObject<Item> YAOGUANG_LINGYU = ITEMS.register("yaoguang_lingyu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YAOGUANG_LINGYU));
    /**
     * Each referenced Def constant has to exist for this file to compile, so adding a treasure
     * starts with a new constant in AncientTreasureItem.Def. Because Def is referenced only inside
     * the lambdas, its initialisation happens when the first treasure supplier runs during the
     * registry event.
     */
    public static final RegistryObject<Item> NAJIN_XIANMO_QIN = ITEMS.register("najin_xianmo_qin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.NAJIN_XIANMO_QIN));
    public static final RegistryObject<Item> FENGXIAN_LONGSHOU_LU = ITEMS.register("fengxian_longshou_lu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.FENGXIAN_LONGSHOU_LU));
    public static final RegistryObject<Item> HAOTIAN_YIN = ITEMS.register("haotian_yin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HAOTIAN_YIN));
    public static final RegistryObject<Item> TIANXUAN_SHENSHA = ITEMS.register("tianxuan_shensha",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.TIANXUAN_SHENSHA));
    /**
     * Forge compares registry contents when a client joins a server, so both sides need the same
     * set of ids. Adding or removing an entry such as shanhaijing on one side only makes the
     * connection fail.
     */
    public static final RegistryObject<Item> SHANHAIJING = ITEMS.register("shanhaijing",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SHANHAIJING));
    public static final RegistryObject<Item> QINGXU_HAORAN_DING = ITEMS.register("qingxu_haoran_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QINGXU_HAORAN_DING));
    public static final RegistryObject<Item> XUEQI_JIAN = ITEMS.register("xueqi_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.XUEQI_JIAN));
    /**
     * Recipes, loot tables, tags and advancements refer to this item by the string
     * ascendant_treasures:jidian_shenbing_tu. Those data files are not checked against this field
     * at compile time and break if the path changes without them.
     */
    public static final RegistryObject<Item> JIDIAN_SHENBING_TU = ITEMS.register("jidian_shenbing_tu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JIDIAN_SHENBING_TU));
    public static final RegistryObject<Item> XUANHUANG_NALING_YIN = ITEMS.register("xuanhuang_naling_yin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.XUANHUANG_NALING_YIN));
    public static final RegistryObject<Item> ZIQUE_HEDAO_LU = ITEMS.register("zique_hedao_lu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZIQUE_HEDAO_LU));
    public static final RegistryObject<Item> ZIWEI_GUJIE = ITEMS.register("ziwei_gujie",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZIWEI_GUJIE));
    public static final RegistryObject<Item> TAIBAI_JIUJIAN = ITEMS.register("taibai_jiujian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.TAIBAI_JIUJIAN));
    public static final RegistryObject<Item> YINGHUO_GUDENG = ITEMS.register("yinghuo_gudeng",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YINGHUO_GUDENG));
    public static final RegistryObject<Item> MINGXIN_POSHUAI_JIAN = ITEMS.register("mingxin_poshuai_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.MINGXIN_POSHUAI_JIAN));
    public static final RegistryObject<Item> SUOXIAN_GUANGQUE_LING = ITEMS.register("suoxian_guangque_ling",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SUOXIAN_GUANGQUE_LING));
    public static final RegistryObject<Item> JUXIAN_GOUCHEN_CHI = ITEMS.register("juxian_gouchen_chi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JUXIAN_GOUCHEN_CHI));
    public static final RegistryObject<Item> JINHUANG_SUOMO_ZAN = ITEMS.register("jinhuang_suomo_zan",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JINHUANG_SUOMO_ZAN));
    public static final RegistryObject<Item> JINMO_KUIDAO_TAI = ITEMS.register("jinmo_kuidao_tai",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JINMO_KUIDAO_TAI));
    public static final RegistryObject<Item> YAZI_SHEMO_DUN = ITEMS.register("yazi_shemo_dun",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YAZI_SHEMO_DUN));
    public static final RegistryObject<Item> CHONGXU_BIYOU_JIAN = ITEMS.register("chongxu_biyou_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.CHONGXU_BIYOU_JIAN));
    public static final RegistryObject<Item> CHONGTIAN_CANGHAI_KAI = ITEMS.register("chongtian_canghai_kai",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.CHONGTIAN_CANGHAI_KAI));
    public static final RegistryObject<Item> ZHUQUE_YIN = ITEMS.register("zhuque_yin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHUQUE_YIN));
    public static final RegistryObject<Item> YUXU_JINGPING = ITEMS.register("yuxu_jingping",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YUXU_JINGPING));
    public static final RegistryObject<Item> YANGUANG_QI = ITEMS.register("yanguang_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YANGUANG_QI));
    /**
     * This is distinct from QINGLIAN_BAOSE_QI above, with a shorter path and its own Def constant,
     * so the two ids coexist without clashing.
     */
    public static final RegistryObject<Item> BAOSE_QI = ITEMS.register("baose_qi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.BAOSE_QI));
    public static final RegistryObject<Item> CHIYANG_YANDENG = ITEMS.register("chiyang_yandeng",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.CHIYANG_YANDENG));
    /**
     * Likewise separate from JUXIAN_GOUCHEN_CHI; similar names are fine as long as no two paths in
     * this register are exactly equal.
     */
    public static final RegistryObject<Item> GOUCHEN_CHI = ITEMS.register("gouchen_chi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.GOUCHEN_CHI));
    public static final RegistryObject<Item> QIYAO_QINGGUANG_JING = ITEMS.register("qiyao_qingguang_jing",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QIYAO_QINGGUANG_JING));
    public static final RegistryObject<Item> LIEXIAN_GUIJIAN = ITEMS.register("liexian_guijian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.LIEXIAN_GUIJIAN));
    public static final RegistryObject<Item> XUANWU_MINGXIN_SAN = ITEMS.register("xuanwu_mingxin_san",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.XUANWU_MINGXIN_SAN));
    public static final RegistryObject<Item> JUEDI_ZHAOTIAN_FAN = ITEMS.register("juedi_zhaotian_fan",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JUEDI_ZHAOTIAN_FAN));
    public static final RegistryObject<Item> JIULONG_WUHUO_KAI = ITEMS.register("jiulong_wuhuo_kai",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JIULONG_WUHUO_KAI));
    public static final RegistryObject<Item> QIANKUN_ZHENYUE_LING = ITEMS.register("qiankun_zhenyue_ling",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QIANKUN_ZHENYUE_LING));
    public static final RegistryObject<Item> ZHENWU_FENMO_JIAN = ITEMS.register("zhenwu_fenmo_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHENWU_FENMO_JIAN));
    public static final RegistryObject<Item> YAOSHEN_ZHU = ITEMS.register("yaoshen_zhu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YAOSHEN_ZHU));
    public static final RegistryObject<Item> SUOHUN_ZHU = ITEMS.register("suohun_zhu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SUOHUN_ZHU));
    public static final RegistryObject<Item> BAZHAI_ZHETIAN_FAN = ITEMS.register("bazhai_zhetian_fan",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.BAZHAI_ZHETIAN_FAN));
    /**
     * These suppliers run one after another within the single item registry event. An exception
     * from any constructor surfaces as a mod loading error rather than skipping just this
     * treasure.
     */
    public static final RegistryObject<Item> QIXIAN_DING = ITEMS.register("qixian_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QIXIAN_DING));
    public static final RegistryObject<Item> KUINIU_DING = ITEMS.register("kuiniu_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.KUINIU_DING));
    public static final RegistryObject<Item> BIYOU_TIANLUO_TU = ITEMS.register("biyou_tianluo_tu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.BIYOU_TIANLUO_TU));
    public static final RegistryObject<Item> ZHENYAO_FAN = ITEMS.register("zhenyao_fan",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHENYAO_FAN));
    public static final RegistryObject<Item> SHIFANG_YUANRONG_ZHUI = ITEMS.register("shifang_yuanrong_zhui",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SHIFANG_YUANRONG_ZHUI));
    public static final RegistryObject<Item> LINGXIAO_HUNYUAN_JING = ITEMS.register("lingxiao_hunyuan_jing",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.LINGXIAO_HUNYUAN_JING));
    public static final RegistryObject<Item> KONGXING_MIESHUAI_PING = ITEMS.register("kongxing_mieshuai_ping",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.KONGXING_MIESHUAI_PING));
    public static final RegistryObject<Item> ZIZAI_DUSHUAI_ZHOU = ITEMS.register("zizai_dushuai_zhou",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZIZAI_DUSHUAI_ZHOU));
    public static final RegistryObject<Item> YINIAN_CHUSHUAI_GONG = ITEMS.register("yinian_chushuai_gong",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YINIAN_CHUSHUAI_GONG));
    public static final RegistryObject<Item> KUNXU_ZHANXIAN_JIAN = ITEMS.register("kunxu_zhanxian_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.KUNXU_ZHANXIAN_JIAN));
    /**
     * Nothing here stops two fields from passing the same Def constant. They would become two
     * distinct items with different ids built from identical input.
     */
    public static final RegistryObject<Item> WUQUAN_DAOXIN_DING = ITEMS.register("wuquan_daoxin_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.WUQUAN_DAOXIN_DING));
    public static final RegistryObject<Item> HUAMO_JINGSHUAI_BO = ITEMS.register("huamo_jingshuai_bo",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HUAMO_JINGSHUAI_BO));
    public static final RegistryObject<Item> FENGSHENG_XIANMO_DUN = ITEMS.register("fengsheng_xianmo_dun",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.FENGSHENG_XIANMO_DUN));
    public static final RegistryObject<Item> KONGTONG_FENGMO_YIN = ITEMS.register("kongtong_fengmo_yin",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.KONGTONG_FENGMO_YIN));
    public static final RegistryObject<Item> LINGYUAN_XIANMO_ZHONG = ITEMS.register("lingyuan_xianmo_zhong",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.LINGYUAN_XIANMO_ZHONG));
    public static final RegistryObject<Item> HESHENG_XIANMO_MAO = ITEMS.register("hesheng_xianmo_mao",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HESHENG_XIANMO_MAO));
    public static final RegistryObject<Item> NIEJIE_XIANMO_YI = ITEMS.register("niejie_xianmo_yi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.NIEJIE_XIANMO_YI));
    public static final RegistryObject<Item> MINGJIN_XIANMO_SAN = ITEMS.register("mingjin_xianmo_san",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.MINGJIN_XIANMO_SAN));
    public static final RegistryObject<Item> TAIZHEN_XIANMO_TU = ITEMS.register("taizhen_xianmo_tu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.TAIZHEN_XIANMO_TU));
    public static final RegistryObject<Item> JIUPIN_LIANTAI = ITEMS.register("jiupin_liantai",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JIUPIN_LIANTAI));
    public static final RegistryObject<Item> XIHE_ZHONG = ITEMS.register("xihe_zhong",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.XIHE_ZHONG));
    public static final RegistryObject<Item> ZHANLU_JIAN = ITEMS.register("zhanlu_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHANLU_JIAN));
    public static final RegistryObject<Item> HUAYAO_HU = ITEMS.register("huayao_hu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HUAYAO_HU));
    public static final RegistryObject<Item> DALUO_JINPING = ITEMS.register("daluo_jinping",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.DALUO_JINPING));
    public static final RegistryObject<Item> YANTIAN_YAOHU = ITEMS.register("yantian_yaohu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.YANTIAN_YAOHU));
    public static final RegistryObject<Item> ZHUTIAN_JIAN = ITEMS.register("zhutian_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHUTIAN_JIAN));
    public static final RegistryObject<Item> ZHEXIAN_TU = ITEMS.register("zhexian_tu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHEXIAN_TU));
    public static final RegistryObject<Item> TONGTIAN_JINJIAO_JIAN = ITEMS.register("tongtian_jinjiao_jian",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.TONGTIAN_JINJIAO_JIAN));
    public static final RegistryObject<Item> QIXUAN_YU_RUYI = ITEMS.register("qixuan_yu_ruyi",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QIXUAN_YU_RUYI));
    public static final RegistryObject<Item> PANLONG_CHIXUE_ZHANG = ITEMS.register("panlong_chixue_zhang",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.PANLONG_CHIXUE_ZHANG));
    public static final RegistryObject<Item> QINGLONG_MU_ZHONG = ITEMS.register("qinglong_mu_zhong",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.QINGLONG_MU_ZHONG));
    public static final RegistryObject<Item> SHUIYUE_SHENGTA = ITEMS.register("shuiyue_shengta",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.SHUIYUE_SHENGTA));
    public static final RegistryObject<Item> RIYUE_QIANKUN_PEI = ITEMS.register("riyue_qiankun_pei",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.RIYUE_QIANKUN_PEI));
    public static final RegistryObject<Item> ZHENHUN_ZHIYIN_LING = ITEMS.register("zhenhun_zhiyin_ling",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.ZHENHUN_ZHIYIN_LING));
    public static final RegistryObject<Item> JULING_BAOSHU = ITEMS.register("juling_baoshu",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.JULING_BAOSHU));
    /**
     * DeferredRegister keeps its entries in the order they were registered, so anything iterating
     * ITEMS.getEntries() meets this entry last. Appending new treasures after it leaves the order
     * of existing ones unchanged.
     */
    public static final RegistryObject<Item> HUNYUAN_JIN_DING = ITEMS.register("hunyuan_jin_ding",
            () -> new AncientTreasureItem(AncientTreasureItem.Def.HUNYUAN_JIN_DING));
}
