// Stands in for the terminal's organisation back-end: its records and bookkeeping, loaded from
// data.json and changed by the requests BackendServer hands over. Amounts are in fen.
package server

import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class Organ(var organId: String = "", var organName: String = "", var keyId: Long = 0, var cardKey: String = "")

/** The fields of the app's EquipmentEntity that the back-end keeps for a device. */
class Equipment(
    var id: String? = null,
    var equipmentNumber: String? = null,
    var equipmentName: String? = null,
    var faceSn: String? = null,
    var isReboot: String? = null,
    var mealtypeId: String? = null,
    var userTypeId: String? = null,
    var offlineConsumption: String? = null,
    var offlineDays: String? = null,
    var offlineMoney: String? = null,
    var merchantId: String? = null,
    var merchantName: String? = null,
    var merchantState: String? = null,
    var operatingMode: String? = null,
    var operatingModeName: String? = null,
    var equipmentModel: String? = null,
    var equipmentModelName: String? = null,
)

class MealType(var mealTypeId: String? = null, var mealTypeName: String? = null, var mealTypeTime: String? = null)

class Wallet(var amount1: Long = 0, var amount2: Long = 0, var amount3: Long = 0)

class User(
    var id: Long = 0,
    var name: String? = null,
    var phone: String? = null,
    var cardNumber: String? = null,
    var cardState: String? = null,
    var faceUrl: String? = null,
    var status: Int = 0,
    var startTime: String? = null,
    var endTime: String? = null,
    var deptId: String? = null,
    var deptName: String? = null,
    var userTypeId: String? = null,
    var certNum: String? = null,
    var certType: String? = null,
    var walletType: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var faceUpdateTime: String? = null,
    var faceDisable: Boolean = false,
    var wallet: Wallet = Wallet(),
)

/** An online account held for a card; pay credits it instead of the card being written. */
class CardAccount(var cardNumber: String = "", var balance: Long = 0)

class DeletedUser(var id: Long = 0, var delTime: String = "")

class Version(var type: String? = null, var softwareCode: String = "", var softwareVersion: String = "", var file: String = "")

/** One road pay as booked: result "1" credited online, "2" to be written, "0" refused. */
class Payment(
    val time: String, val cardNumber: String, val userId: Long?, val walletType: String,
    val amount: Long, val result: String, val message: String, val deviceNumber: String?,
)

/** Counts a device reported with queryEquipmentManager. */
class EquipmentReport(
    val time: String, val softwareVersion: String?, val faceNumber: Long?, val userNumber: Long?,
    val storageSpace: String?, val runningMemory: String?,
)

class ServerState(
    var organ: Organ = Organ(),
    var equipments: MutableList<Equipment> = mutableListOf(),
    /** Numbers of devices that may log in but are not yet activated (no equipment record). */
    var registered: MutableList<String> = mutableListOf(),
    var mealTypes: MutableList<MealType> = mutableListOf(),
    var users: MutableList<User> = mutableListOf(),
    var cardAccounts: MutableList<CardAccount> = mutableListOf(),
    var deletedUsers: MutableList<DeletedUser> = mutableListOf(),
    var version: Version = Version(),
) {
    /** token -> equipmentNumber of the device it was given to. */
    @Transient val tokens: MutableMap<String, String> = mutableMapOf()
    @Transient val reports: MutableMap<String, EquipmentReport> = mutableMapOf()
    @Transient val payments: MutableList<Payment> = mutableListOf()
    /** upload tokens handed out, by kind ("shot" for pictures, "res" for logs). */
    @Transient val uploadTokens: MutableList<Pair<String, String>> = mutableListOf()
    /** log rows reported with costEquipmentLog/insert, as received. */
    @Transient val logs: MutableList<Map<String, Any?>> = mutableListOf()

    fun equipment(equipmentNumber: String?) = equipments.firstOrNull { it.equipmentNumber == equipmentNumber }

    fun user(id: Long?) = users.firstOrNull { it.id == id }

    fun userByCard(organId: String?, cardNumber: String?) =
        if (organId != organ.organId || cardNumber.isNullOrEmpty()) null else users.firstOrNull { it.cardNumber == cardNumber }

    fun cardAccount(cardNumber: String?) = cardAccounts.firstOrNull { it.cardNumber == cardNumber }

    /** A new token for a known device, replacing the one it had; null for an unknown device. */
    fun login(equipmentNumber: String?): String? {
        if (equipment(equipmentNumber) == null && equipmentNumber !in registered) return null
        tokens.values.removeAll { it == equipmentNumber }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = equipmentNumber!!
        return token
    }

    fun report(equipmentNumber: String, report: EquipmentReport) {
        reports[equipmentNumber] = report
    }

    /** Users of the organ; with a time, only those whose (face) update is at or after it. */
    fun usersSince(organId: String?, faceTime: String?, updateTime: String?): List<User> {
        if (organId != organ.organId) return emptyList()
        return users.filter {
            when {
                !faceTime.isNullOrEmpty() -> (it.faceUpdateTime ?: "") >= faceTime
                !updateTime.isNullOrEmpty() -> (it.updateTime ?: "") >= updateTime
                else -> true
            }
        }
    }

    fun deletedSince(organId: String?, delTime: String?): List<Long> {
        if (organId != organ.organId) return emptyList()
        return deletedUsers.filter { delTime.isNullOrEmpty() || it.delTime >= delTime }.map { it.id }
    }

    /** Takes a user off the list and books the deletion now, as the back-end's admin would. */
    fun deleteUser(id: Long) {
        users.removeAll { it.id == id }
        deletedUsers.add(DeletedUser(id, now()))
    }

    fun disableFaces(organId: String?, ids: List<Long>): Int {
        if (organId != organ.organId) return 0
        val hit = users.filter { it.id in ids }
        hit.forEach { it.faceDisable = true }
        return hit.size
    }

    /**
     * Moves -amount fen from the user's wallet (walletType "1".."3", default "1") to the card:
     * onto its online account when it has one ("1"), else left for the terminal to write ("2").
     * Refusals answer "0" with the reason.
     */
    fun pay(organId: String?, cardNumber: String?, amount: String?, walletType: String?, deviceNumber: String?): Payment {
        val user = userByCard(organId, cardNumber)
        val type = if (walletType.isNullOrEmpty()) "1" else walletType
        val fen = -(amount?.toLongOrNull() ?: 0)
        val balance = user?.let { walletAmount(it.wallet, type) }
        val (result, message) = when {
            user == null -> "0" to "卡片未登记"
            balance == null -> "0" to "钱包类型错误"
            fen <= 0 -> "0" to "金额错误"
            balance < fen -> "0" to "余额不足"
            else -> {
                setWalletAmount(user.wallet, type, balance - fen)
                val account = cardAccount(cardNumber)
                if (account != null) {
                    account.balance += fen
                    "1" to "转账成功"
                } else {
                    "2" to "扣款成功，请写卡"
                }
            }
        }
        return Payment(now(), cardNumber ?: "", user?.id, type, fen, result, message, deviceNumber)
            .also { payments.add(it) }
    }

    fun newUploadToken(kind: String): String =
        "$kind:${UUID.randomUUID()}".also { uploadTokens.add(kind to it) }

    private fun walletAmount(wallet: Wallet, type: String) = when (type) {
        "1" -> wallet.amount1
        "2" -> wallet.amount2
        "3" -> wallet.amount3
        else -> null
    }

    private fun setWalletAmount(wallet: Wallet, type: String, value: Long) {
        when (type) {
            "1" -> wallet.amount1 = value
            "2" -> wallet.amount2 = value
            "3" -> wallet.amount3 = value
        }
    }

    companion object {
        fun load(file: File): ServerState = Gson().fromJson(file.readText(), ServerState::class.java)

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date())
    }
}
