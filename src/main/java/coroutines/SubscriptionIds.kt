package coroutines

/**
 * The two subscription product ids: the first plan, then the second.
 */
object SubscriptionIds {
    @JvmField
    val ids: List<String> = listOf("weekly_subscription", "monthly_subscription")
}
