package nf

import net.galvivik.helper.base.database.Database

class HistoryRepository(
    private val database: Database
)
