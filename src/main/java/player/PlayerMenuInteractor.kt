package player

class PlayerMenuInteractor
