/*
 * Maps a user profile to and from JSON with Gson, and keeps the logged-in user as one JSON string
 * under the FConfigUtil key "save_user_info". The save overloads write that key, getLocationUser
 * parses it again on every call, isUserLogin and isCurrentUser are built on it, and both logout
 * overloads clear it. json2User and json2UserList parse server replies, first dropping any picture
 * field that is not a JSON array. resetUserInfo merges non-empty fields from a fetched user onto a
 * fresh copy of the stored user and returns that copy without saving it. The image getters turn
 * relative paths into absolute URLs.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

//用户类
public class User {
    private static final String TAG = "User";
    /**
     * The string fields start as "" so a key missing from the JSON leaves an empty string instead
     * of null, because Gson keeps these initializer values. An explicit JSON null still overwrites
     * them with null.
     */
    private String credit = "";
    private String hx_password = "";
    private String hx_username = "";
    private String id = "";
    private String is_hx = "";
    private String username = "";
    private int login_type = 0;
    private String mobile = "";
    private String pay_password = "";
    private String regtime = "";
    private String token = "";
    private String total_money = "";
    private String user_pic = "";
    /**
     * Both user_id and id can hold the user's id; getUser_id and getId each prefer one and fall
     * back to the other.
     */
    private String user_id = "";//还有用户id的可能
    private String firstName = "";//昵称
    private String background = "";
    private String area = "";//所在地区
    private String description = "";//当前状态
    private String loves = "";//爱好
    private String birthday = "";//生日
    private String age = "0";//年龄
    private String horoscope = "";//星座
    /**
     * -1 marks "not sent". resetUserInfo only copies sex and comment_num when they differ from -1.
     */
    private int sex = -1;//用户性别，1.男，2.女，其他未知
    private int comment_num = -1;
    //评论星级
    private float per_starnum = 0;
    /**
     * Compared against TYPE_DEFAULT (0) and TYPE_EXPERT (1) below.
     */
    private int is_expert;//是否是专家级别 1是，0否
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_EXPERT = 1;
    private boolean is_friend;
    /**
     * Holds latitude, while y holds longitude; see getLatitude and getLongitude.
     */
    private double x;
    private double y;
    private String password;
    private boolean is_paypass;
    private String signature;
    public static final int TYPE_COMPANY=0;
    private boolean has_request;
    private String business;//主营业务
    private String company_desc;//公司简介
    private String position;//公司职务
    private String company_name;//公司名称

    /**
     * Stores the raw string without parsing it, so invalid JSON is only detected later, when
     * getLocationUser catches the parse error and returns null. A null or empty string is ignored,
     * so this cannot clear the record; logout does that.
     */
    public static void save(String json) {
        if (!TextUtils.isEmpty(json)) {
            FConfigUtil.save("save_user_info", json);
            LogUtils.d(TAG, "user info saved");
        }
    }

    /**
     * Serializes every non-transient field with a default Gson, so getLocationUser restores the
     * same values. A null user is ignored.
     */
    public static void save(User user) {
        if (user != null) {
            Gson gson = new Gson();
            String userInfo = gson.toJson(user);
            FConfigUtil.save("save_user_info", userInfo);
        }
    }



    /**
     * Each call builds a new instance from storage, so changes made to the returned object are
     * lost unless it is passed back to save. Returns null when nothing is stored or when parsing
     * throws; the exception message is only logged.
     */
    public static User getLocationUser() {
        User user = null;
        try {
            String userJson = FConfigUtil.load("save_user_info");
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(userJson))
                user = gson.fromJson(userJson, User.class);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return user;
    }

    public static boolean isUserLogin() {
        return getLocationUser() != null;
    }

    public static boolean isCurrentUser(String userId) {
        // Parses the stored JSON twice. It compares against getUser_id, which falls back to id,
        // and a null userId gives false because String.equals(null) is false.
        return getLocationUser() != null && getLocationUser().getUser_id().equals(userId);
    }

    public static void logout(EMCallBack callBack) {
        // The stored user is removed before the chat logout starts, so isUserLogin already returns
        // false whatever the callback later reports.
        FConfigUtil.clear("save_user_info");
        SoBigHXSDKHelper.getInstance().logout(callBack);
    }

    public static void logout() {
        // Clears only the local record and leaves the chat SDK session alone.
        FConfigUtil.clear("save_user_info");
    }

    //是否是好友
    public boolean is_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public String getUser_id() {
        // Returns user_id, or id if user_id is empty, or "" if both are empty. For example,
        // user_id "" and id "42" give "42". TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(user_id) ? user_id : (!TextUtils.isEmpty(id)) ? id : "";
    }
    private List<String> company_pics;
    public List<String> getCompany_pics() {
        return company_pics;
    }

    public void setCompany_pics(List<String> company_pics) {
        this.company_pics = company_pics;
    }
    public String getCompany_desc() {
        return company_desc;
    }

    public void setCompany_desc(String company_desc) {
        this.company_desc = company_desc;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setHx_password(String hx_password) {
        this.hx_password = hx_password;
    }

    public void setHx_username(String hx_username) {
        this.hx_username = hx_username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_hx(String is_hx) {
        this.is_hx = is_hx;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setIs_paypass(boolean is_paypass) {
        this.is_paypass = is_paypass;
    }

    public String getCredit() {
        return credit;
    }

    public String getHx_password() {
        return hx_password;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getId() {
        // Same fallback as getUser_id but in the opposite order, so the two getters can return
        // different values when both fields are set.
        return !TextUtils.isEmpty(id) ? id : !TextUtils.isEmpty(user_id) ? user_id : "";
    }

    public boolean isHas_request() {
        return has_request;
    }

    public void setHas_request(boolean has_request) {
        this.has_request = has_request;
    }

    private List<String> user_pics;

    public List<String> getUser_pics() {
        return user_pics;
    }

    public void setUser_pics(List<String> user_pics) {
        this.user_pics = user_pics;
    }

    public double getLongitude() {
        return y;
    }

    public void setLongitude(double y) {
        this.y = y;
    }

    public double getLatitude() {
        return x;
    }

    public void setLatitude(double x) {
        this.x = x;
    }

    public String getIs_hx() {
        return is_hx;
    }

    public String getUsername() {
        return username;
    }

    public int getLogin_type() {
        return login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPay_password() {
        return pay_password;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getToken() {
        return token;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_pic() {
        if (!TextUtils.isEmpty(user_pic) && !user_pic.startsWith("http://") && !user_pic.startsWith("https://"))
            user_pic = HttpUrl.getRootURL() + user_pic;

        return user_pic;
    }

    public boolean getIs_paypass() {
        return is_paypass;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSex() {
        // Returns a display label instead of the stored int: 1 gives "男", 2 gives "女", and
        // anything else, including the -1 default, gives "未知". Gson writes the int field, not this
        // label.
        String str = "未知";
        if (sex == 1)
            str = "男";
        else if (sex == 2)
            str = "女";
        return str;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLoves() {
        return loves;
    }

    public void setLoves(String loves) {
        this.loves = loves;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public float getPer_starnum() {
        return per_starnum;
    }

    public void setPer_starnum(float per_starnum) {
        this.per_starnum = per_starnum;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int is_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }

    public String getBackground() {
        // Same relative-to-absolute rewrite as getUser_pic, with the same lasting change to the
        // field.
        if (!TextUtils.isEmpty(background) && !background.startsWith("http://") && !background.startsWith("https://"))
            background = HttpUrl.getRootURL() + background;

        return background;
    }

    public boolean is_paypass() {
        return is_paypass;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBackground(String background) {
        this.background = background;
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * 把接口json返回的转换成User结果
     */
    public static User json2User(String json) {
        // The adapter removes user_pics and company_pics when they are not arrays, for example a
        // string or a JSON null, because Gson would otherwise fail to map them to List<String>.
        // Those lists are then left null. getAsJsonObject throws if the top-level element is not
        // an object.
        Gson gson = new GsonBuilder().registerTypeAdapter(User.class, new JsonDeserializer<User>() {
            @Override
            public User deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                    throws JsonParseException {
                JsonObject jo = json.getAsJsonObject();

                if (jo != null && jo.has("user_pics") && !jo.get("user_pics").isJsonArray()) {
                    jo.remove("user_pics");
                }
                if (jo != null && jo.has("company_pics") && !jo.get("company_pics").isJsonArray()) {
                    jo.remove("company_pics");
                }
                // A separate plain Gson maps the cleaned object; using context.deserialize would
                // call this same adapter again and recurse.
                return new Gson().fromJson(jo, User.class);
            }
        }).create();
        return gson.fromJson(json, User.class);
    }
    /**
     * Same cleanup as json2User, applied to each element. The TypeToken gives Gson the element
     * type User, so the registered adapter runs once per array entry.
     */
    public static List<User> json2UserList(String json) {
        Gson gson = new GsonBuilder().registerTypeAdapter(User.class, new JsonDeserializer<User>() {
            @Override
            public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                JsonObject jo = json.getAsJsonObject();

                if (jo != null && jo.has("user_pics") && !jo.get("user_pics").isJsonArray()) {
                    jo.remove("user_pics");
                }
                if (jo != null && jo.has("company_pics") && !jo.get("company_pics").isJsonArray()) {
                    jo.remove("company_pics");
                }
                return new Gson().fromJson(jo, User.class);
            }
        }).create();
        return gson.fromJson(json, new TypeToken<List<User>>() {
        }.getType());
    }

    /**
     * Copies each field from user onto the stored copy only when it looks sent: not -1 for
     * comment_num and sex, not 0 for per_starnum, not empty for strings. For example, incoming sex
     * -1 keeps a stored 2, and incoming area "Beijing" replaces the stored area. Fields not
     * listed, such as token, credit, firstName and the picture lists, keep their stored values.
     * When user is null the stored copy is returned unchanged.
     */
    public static User resetUserInfo(User user) {
        // A non-null user needs a stored user here, because own is dereferenced directly.
        User own = getLocationUser();
        if (user != null) {
            // is_friend and is_expert are copied without any check, so a false or 0 from the
            // server always overwrites the stored value.
            own.is_friend = user.is_friend;
            own.is_expert = user.is_expert;
            if (user.comment_num != -1) own.comment_num = user.comment_num;
            if (user.sex != -1) own.sex = user.sex;
            if (!TextUtils.isEmpty(user.is_hx)) own.is_hx = user.is_hx;
            if (user.per_starnum != 0) own.per_starnum = user.per_starnum;
            if (!TextUtils.isEmpty(user.age)) own.age = user.age;
            if (!TextUtils.isEmpty(user.area)) own.area = user.area;
            if (!TextUtils.isEmpty(user.hx_username)) own.hx_username = user.hx_username;
            if (!TextUtils.isEmpty(user.horoscope)) own.horoscope = user.horoscope;
            if (!TextUtils.isEmpty(user.description)) own.description = user.description;
            // "0000-00-00" is skipped like an empty birthday, so an unset date from the server
            // does not replace a stored one.
            if (!TextUtils.isEmpty(user.birthday) && !"0000-00-00".equalsIgnoreCase(user.birthday))
                own.birthday = user.birthday;
            if (!TextUtils.isEmpty(user.background)) own.background = user.background;
            if (!TextUtils.isEmpty(user.loves)) own.loves = user.loves;
            if (!TextUtils.isEmpty(user.mobile)) own.mobile = user.mobile;
            if (!TextUtils.isEmpty(user.user_id)) own.user_id = user.user_id;
            if (!TextUtils.isEmpty(user.id)) own.id = user.id;
            // Copies the raw field. It is already absolute only if getUser_pic was called on the
            // incoming object before.
            if (!TextUtils.isEmpty(user.user_pic)) own.user_pic = user.user_pic;
            if (!TextUtils.isEmpty(user.username)) own.username = user.username;
        }
        return own;
    }

    /**
     * Not among the fields that resetUserInfo copies, so it stays at its stored value; save(User)
     * still writes it.
     */
    private boolean isExpertModule = false;


    public boolean isExpertModule() {
        return isExpertModule;
    }

    public void setIsExpertModule(boolean isExpertModule) {
        this.isExpertModule = isExpertModule;
    }

    /**
     * A small bean holding a display name, head image and user id, turned into a JSON string by
     * getReasonJson.
     */
    public static class AddContactReason {
        private String nickName;
        private String headImage;
        private String userId;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public static String getReasonJson(AddContactReason reason) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // serializeNulls keeps every key in the output even when unset, for example
            // {"nickName":null,"headImage":null,"userId":"7"}, so a reader always finds all three
            // keys.
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            String json = gson.toJson(reason);
            return json;
        }
    }

}
