package player

class PlayerInteractor
