package com.velderex.beauteous.datamodels.ecommerce;

import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.DoctorPageObject;
import com.velderex.beauteous.datamodels.HospitalPageObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.RichTextPicObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>商品</p>
 *
 */
public class CommodityObject implements Serializable {

    /**
     * <p>卡券信息</p>
     */
    private ArrayList<CommodityCardObject> cards;

    /**
     * <p>案例信息</p>
     */
    private ArrayList<ArticleGroupObject> cases;

    /**
     * 现金大学
     */
    private String cashbackDesc;
    /**
     * 商品城市
     */
    private String city;

    /**
     * <p>联系方式</p>
     */
    private ArrayList<ContactObject> contacts;

    /**
     * 商品主图
     */
    private PicObject cover;

    /**
     * Single doctor field, separate from the doctors list. The constructor leaves it null, and
     * nothing here keeps it in step with doctors.
     */
    private DoctorPageObject doctor;


    /**
     * 医生
     */
    private ArrayList<DoctorPageObject> doctors;
    /**
     * 医生头图
     */
    private ArrayList<PicObject> headPhotoes;
    /**
     * <p>医院</p>
     */
    private HospitalPageObject hospital;
    /**
     * 是否是新商品  0:否, 1:是
     */
    private int isNew;
    /**
     * 平台客服
     *
     * @Deprecated
     * @see CommodityObject#contacts
     */
    @Deprecated
    private ContactObject mdlContact;
    /**
     * 拉周标签，临床案例标签  多个key使用逗号分隔，格式：key1,key2,...,keyN
     */
    private String notice;
    /**
     * 原价
     *
     * @Deprecated
     * @see CommodityObject#getOrigPriceCent()
     */
    @Deprecated
    private int origPrice;
    /**
     * 原价，cent
     */
    private int origPriceCent;

    /**
     * <p>政策商品</p>
     */
    private PolicyProductObject policyProduct;
    /**
     * 所在省
     */
    private String province;
    /**
     * 商品介绍
     */
    private ArrayList<RichTextPicObject> productDetail;

    /**
     * 商品推荐理由
     */
    private String recommendReason;

    /**
     * 现价
     *
     * @Deprecated
     * @see CommodityObject#getSalePriceCent()
     */
    @Deprecated
    private int salePrice;

    /**
     * 现价， in cent
     */
    private int salePriceCent;

    /**
     * 最大现价
     *
     * @Deprecated
     * @see CommodityObject#getSalePriceMaxCent()
     */
    @Deprecated
    private int salePriceMax;

    /**
     * 最大现价, in cent
     */
    private int salePriceMaxCent;

    /**
     * 商品促销头衔：
     * 如，天猫同款，一周销千件，如供不应求
     */
    private ArrayList<String> sellLabels;

    /**
     * 提交商品订单后的引导（联系客服）
     *
     * @Deprecated
     * @see CommodityObject#contacts
     */
    @Deprecated
    private ContactObject shopContact;
    /**
     * <p>商品sk</p>
     */
    private SkObject sk;
    /**
     * Sobot客服
     *
     * @Deprecated @see CommodityObject#contacts
     */
    @Deprecated
    private ContactObject sobotContact;
    /**
     * 是否售罄
     */
    private int soldOut;
    /**
     * <p>特惠服务</p>
     */
    private ArrayList<SpecialServiceObject> specialServices;
    /**
     * <p>分期信息</p>
     */
    private StagingInfoObject stagingInfo;
    /**
     * 医院提供的标准名
     */
    private String standardTitle;
    /**
     * <p>商品状态： 0:待售, 1:热销, 2:售罄, 3:删除</p>
     */
    private int status;
    /**
     * <p>stock_id</p>
     */
    private long stockId;
    /**
     * <p>商品库存余量</p>
     */
    private StockNumberObject stockNum;
    /**
     * <p>商品宣传语</p>
     */
    private String subTitle;
    /**
     * <p>商品标题</p>
     */
    private String title;

    /**
     * 常见问题
     */
    private ArrayList<RichTextPicObject> usualProblem;

    /**
     * 微信客服
     *
     * @Deprecated @see CommodityObject#contacts
     */
    @Deprecated
    private ContactObject weixinContact;

    /**
     * 购买须知
     */
    private ArrayList<BuyKnowObject> purchaseNote;

    /**
     * Only these six fields start non-null. cards, cases, contacts, headPhotoes, specialServices,
     * cover, hospital and the other objects stay null until set, so readers must null-check them.
     */
    public CommodityObject() {
        // stockNum is non-null on a fresh object, but setStockNum(null) can still clear it.
        stockNum = new StockNumberObject();
        // Empty, not null, so callers can iterate sellLabels on a fresh object without a check.
        sellLabels = new ArrayList<String>();
        doctors = new ArrayList<DoctorPageObject>();
        productDetail = new ArrayList<RichTextPicObject>();
        usualProblem = new ArrayList<RichTextPicObject>();
        purchaseNote = new ArrayList<BuyKnowObject>();
    }

    /**
     * @return the cards
     */
    public ArrayList<CommodityCardObject> getCards() {
        // Null until setCards is called, unlike doctors or productDetail.
        return cards;
    }

    /**
     * @return the cases
     */
    public ArrayList<ArticleGroupObject> getCases() {
        return cases;
    }

    /**
     * @return the cashbackDesc
     */
    public String getCashbackDesc() {
        return cashbackDesc;
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return the contacts
     */
    public ArrayList<ContactObject> getContacts() {
        // The current contact list. The deprecated mdlContact, shopContact, sobotContact and
        // weixinContact are still stored and returned on their own and are never derived from this
        // list.
        return contacts;
    }

    /**
     * @return the cover
     */
    public PicObject getCover() {
        return cover;
    }

    /**
     * @return the doctor
     */
    public DoctorPageObject getDoctor() {
        return doctor;
    }

    /**
     * @return the doctors
     */
    public ArrayList<DoctorPageObject> getDoctors() {
        return doctors;
    }

    /**
     * @return the headPhotoes
     */
    public ArrayList<PicObject> getHeadPhotoes() {
        return headPhotoes;
    }

    /**
     * @return the hospital
     */
    public HospitalPageObject getHospital() {
        return hospital;
    }

    /**
     * @return the isNew
     */
    public int getIsNew() {
        // 1 marks a new item. The int default 0 reads as not new.
        return isNew;
    }

    /**
     * @return the mdlContact
     */
    public ContactObject getMdlContact() {
        return mdlContact;
    }

    /**
     * @return the notice
     */
    public String getNotice() {
        // Comma-separated keys. For example, "a,b,c" split on "," yields three keys. Null until
        // set.
        return notice;
    }

    /**
     * @return the origPrice
     * @Deprecated @see CommodityObject#getOrigPriceCent()
     */
    @Deprecated
    public int getOrigPrice() {
        // Kept only for older readers. It is not computed from origPriceCent, so the two can
        // disagree.
        return origPrice;
    }

    /**
     * @return the origPriceCent
     */
    public int getOrigPriceCent() {
        // Original price in cents, for example 12345 means 123.45. It is independent of origPrice.
        return origPriceCent;
    }

    /**
     * @return the policyProduct
     */
    public PolicyProductObject getPolicyProduct() {
        return policyProduct;
    }

    /**
     * @return the productDetail
     */
    public ArrayList<RichTextPicObject> getProductDetail() {
        return productDetail;
    }

    /**
     * @return the province
     */
    public String getProvince() {
        return province;
    }

    /**
     * @return the purchaseNote
     */
    public ArrayList<BuyKnowObject> getPurchaseNote() {
        return purchaseNote;
    }

    /**
     * @return the recommendReason
     */
    public String getRecommendReason() {
        return recommendReason;
    }

    /**
     * @return the salePrice
     * @Deprecated @see CommodityObject#getSalePriceCent()
     */
    @Deprecated
    public int getSalePrice() {
        return salePrice;
    }

    /**
     * @return the salePriceCent
     */
    public int getSalePriceCent() {
        // Sale price in cents. Nothing here checks that it is at most origPriceCent or
        // salePriceMaxCent.
        return salePriceCent;
    }

    /**
     * @return the salePriceMax
     * @Deprecated @see CommodityObject#getSalePriceMaxCent()
     */
    @Deprecated
    public int getSalePriceMax() {
        return salePriceMax;
    }

    /**
     * @return the salePriceMaxCent
     */
    public int getSalePriceMaxCent() {
        // Upper end of the sale price, in cents. For example, salePriceCent 9900 with
        // salePriceMaxCent 19900 gives a 99.00 to 199.00 range. No ordering between the two is
        // enforced here.
        return salePriceMaxCent;
    }

    /**
     * @return the sellLabels
     */
    public ArrayList<String> getSellLabels() {
        return sellLabels;
    }

    /**
     * @return the shopContact
     */
    public ContactObject getShopContact() {
        return shopContact;
    }

    /**
     * @return the sk
     */
    public SkObject getSk() {
        return sk;
    }

    /**
     * @return the sobotContact
     */
    public ContactObject getSobotContact() {
        return sobotContact;
    }

    /**
     * @return the soldOut
     */
    public int getSoldOut() {
        // Sold-out flag, stored separately from status value 2. Setting one doesn't update the
        // other.
        return soldOut;
    }

    /**
     * @return the specialServices
     */
    public ArrayList<SpecialServiceObject> getSpecialServices() {
        return specialServices;
    }

    /**
     * @return the stagingInfo
     */
    public StagingInfoObject getStagingInfo() {
        return stagingInfo;
    }

    /**
     * @return the standardTitle
     */
    public String getStandardTitle() {
        return standardTitle;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        // Documented values are 0 to 3. An unset object reports 0.
        return status;
    }

    /**
     * @return the stockId
     */
    public long getStockId() {
        return stockId;
    }

    /**
     * @return the stockNum
     */
    public StockNumberObject getStockNum() {
        // Non-null after construction unless replaced with null through setStockNum.
        return stockNum;
    }

    /**
     * @return the subTitle
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the usualProblem
     */
    public ArrayList<RichTextPicObject> getUsualProblem() {
        return usualProblem;
    }

    /**
     * @return the weixinContact
     */
    public ContactObject getWeixinContact() {
        return weixinContact;
    }

    /**
     * @param cards the cards to set
     */
    public void setCards(ArrayList<CommodityCardObject> cards) {
        this.cards = cards;
    }

    /**
     * @param cases the cases to set
     */
    public void setCases(ArrayList<ArticleGroupObject> cases) {
        this.cases = cases;
    }

    /**
     * @param cashbackDesc the cashbackDesc to set
     */
    public void setCashbackDesc(String cashbackDesc) {
        this.cashbackDesc = cashbackDesc;
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @param contacts the contacts to set
     */
    public void setContacts(ArrayList<ContactObject> contacts) {
        this.contacts = contacts;
    }

    /**
     * @param cover the cover to set
     */
    public void setCover(PicObject cover) {
        this.cover = cover;
    }

    /**
     * @param doctor the doctor to set
     */
    public void setDoctor(DoctorPageObject doctor) {
        this.doctor = doctor;
    }

    /**
     * @param doctors the doctors to set
     */
    public void setDoctors(ArrayList<DoctorPageObject> doctors) {
        this.doctors = doctors;
    }

    /**
     * @param headPhotoes the headPhotoes to set
     */
    public void setHeadPhotoes(ArrayList<PicObject> headPhotoes) {
        this.headPhotoes = headPhotoes;
    }

    /**
     * @param hospital the hospital to set
     */
    public void setHospital(HospitalPageObject hospital) {
        this.hospital = hospital;
    }

    /**
     * @param isNew the isNew to set
     */
    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * @param mdlContact the mdlContact to set
     */
    public void setMdlContact(ContactObject mdlContact) {
        this.mdlContact = mdlContact;
    }

    /**
     * @param notice the notice to set
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * @param origPrice the origPrice to set
     */
    public void setOrigPrice(int origPrice) {
        this.origPrice = origPrice;
    }

    /**
     * @param origPriceCent the origPriceCent to set
     */
    public void setOrigPriceCent(int origPriceCent) {
        this.origPriceCent = origPriceCent;
    }

    /**
     * @param policyProduct the policyProduct to set
     */
    public void setPolicyProduct(PolicyProductObject policyProduct) {
        this.policyProduct = policyProduct;
    }

    /**
     * @param productDetail the productDetail to set
     */
    public void setProductDetail(ArrayList<RichTextPicObject> productDetail) {
        // Stores the given reference, which may replace the constructor's empty list with null.
        this.productDetail = productDetail;
    }

    /**
     * @param province the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * @param purchaseNote the purchaseNote to set
     */
    public void setPurchaseNote(ArrayList<BuyKnowObject> purchaseNote) {
        this.purchaseNote = purchaseNote;
    }

    /**
     * @param recommendReason the recommendReason to set
     */
    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * @param salePrice the salePrice to set
     */
    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * @param salePriceCent the salePriceCent to set
     */
    public void setSalePriceCent(int salePriceCent) {
        this.salePriceCent = salePriceCent;
    }

    /**
     * @param salePriceMax the salePriceMax to set
     */
    public void setSalePriceMax(int salePriceMax) {
        this.salePriceMax = salePriceMax;
    }

    /**
     * @param salePriceMaxCent the salePriceMaxCent to set
     */
    public void setSalePriceMaxCent(int salePriceMaxCent) {
        this.salePriceMaxCent = salePriceMaxCent;
    }

    /**
     * @param sellLabels the sellLabels to set
     */
    public void setSellLabels(ArrayList<String> sellLabels) {
        // Passing null here undoes the constructor's empty-list default.
        this.sellLabels = sellLabels;
    }

    /**
     * @param shopContact the shopContact to set
     */
    public void setShopContact(ContactObject shopContact) {
        this.shopContact = shopContact;
    }

    /**
     * @param sk the sk to set
     */
    public void setSk(SkObject sk) {
        this.sk = sk;
    }

    /**
     * @param sobotContact the sobotContact to set
     */
    public void setSobotContact(ContactObject sobotContact) {
        this.sobotContact = sobotContact;
    }

    /**
     * @param soldOut the soldOut to set
     */
    public void setSoldOut(int soldOut) {
        this.soldOut = soldOut;
    }

    /**
     * @param specialServices the specialServices to set
     */
    public void setSpecialServices(ArrayList<SpecialServiceObject> specialServices) {
        this.specialServices = specialServices;
    }

    /**
     * @param stagingInfo the stagingInfo to set
     */
    public void setStagingInfo(StagingInfoObject stagingInfo) {
        this.stagingInfo = stagingInfo;
    }

    /**
     * @param standardTitle the standardTitle to set
     */
    public void setStandardTitle(String standardTitle) {
        this.standardTitle = standardTitle;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @param stockId the stockId to set
     */
    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    /**
     * @param stockNum the stockNum to set
     */
    public void setStockNum(StockNumberObject stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * @param subTitle the subTitle to set
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param usualProblem the usualProblem to set
     */
    public void setUsualProblem(ArrayList<RichTextPicObject> usualProblem) {
        this.usualProblem = usualProblem;
    }

    /**
     * @param weixinContact the weixinContact to set
     */
    public void setWeixinContact(ContactObject weixinContact) {
        this.weixinContact = weixinContact;
    }

}
