/*
 * Keeps a Koin Scope privately; it exposes no members to callers.
 */
package app.di

import org.koin.core.scope.Scope

class ScopedCore(
    private val scope: Scope
)
